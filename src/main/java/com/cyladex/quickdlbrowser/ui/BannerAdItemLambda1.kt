/*
 * Returns the activity's existing bannerAnimation for any Context passed in, and throws if that
 * property is still null.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation

class BannerAdItemLambda1(
    private val activity: SettingsActivity,
) : Function1<Context, BannerViewGroupAnimation> {
    override fun invoke(it: Context): BannerViewGroupAnimation {
        return activity.bannerAnimation!!
    }
}

/*
 * Ignores the banner it receives and, on each call, writes a debug log line tagged "Page change".
 */
package com.cyladex.quickdlbrowser.ui

import android.util.Log
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal object BannerAdItemLambda2 : Function1<BannerViewGroupAnimation, Unit> {
    override fun invoke(it: BannerViewGroupAnimation) {
        Log.d("Page change", "update")
    }
}

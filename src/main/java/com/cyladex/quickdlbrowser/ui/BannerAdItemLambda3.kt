/*
 * Calls the activity's bannerAdItem composable again with the captured changed flags, setting
 * their lowest bit through updateChangedFlags, and ignores p2.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BannerAdItemLambda3(
    private val activity: SettingsActivity,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        activity.bannerAdItem(p1, updateChangedFlags(changed or 1))
    }
}

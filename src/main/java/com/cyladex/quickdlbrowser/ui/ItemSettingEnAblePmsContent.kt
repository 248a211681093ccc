/*
 * Re-runs activity.ItemSettingEnAblePMS as a Composer-and-flags callback, passing the captured
 * arguments in that method's order. It ignores the incoming changedFlags and uses the captured
 * changed value instead. The file-wide suppression lets this file call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ItemSettingEnAblePmsContent(private val activity: SettingsActivity, private val icSetingDatabase: Int, private val text: String, private val isShowStabilityEnable: Boolean, private val onChange: (Boolean) -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.ItemSettingEnAblePMS(icSetingDatabase, updateChangedFlags(changed or 1), composer, text, onChange, isShowStabilityEnable)
    }
}

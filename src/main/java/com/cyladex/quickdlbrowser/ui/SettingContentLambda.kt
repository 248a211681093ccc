/*
 * Recomposes SettingContent on the activity as a Composer-and-flags callback. It ignores the
 * incoming changedFlags and passes the captured changed value through updateChangedFlags instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SettingContentLambda(private val activity: SettingsActivity, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.SettingContent(composer, updateChangedFlags(changed or 1))
    }
}

/*
 * Click handler for a settings toggle. When the flag is set, it opens the close dialog; otherwise
 * it posts an ActionTask carrying a toggle action to the main looper. In both cases it then calls
 * function with the inverted flag right away.
 */
package com.cyladex.quickdlbrowser.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import tasks.ActionTask

class ItemSettingEnAbleClickAction(
    private val isShowStabilityEnable: Boolean,
    private val owner: SettingsActivity,
    private val function: (Boolean) -> Unit,
    private val showCloseDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isShowStabilityEnable) {
            showCloseDialog.value = true
        }
        else {
            // Queue the toggle on the main looper instead of running it inline.
            Handler(Looper.getMainLooper()).post(ActionTask(12, owner, ItemSettingEnAbleToggleAction(function, isShowStabilityEnable)))
        }
        function(isShowStabilityEnable.not())
    }
}

/*
 * Zero-argument callback that hides the dialog, setting the shared visibility state back to false
 * each time it runs.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

internal class ItemSettingEnAbleDismissLambda2(
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        dismissCloseDialog()
    }

    private fun dismissCloseDialog() {
        showCloseDialogState.value = false
    }
}

/*
 * Dismiss callback that hides the notification dialog by resetting the shared visibility state to
 * false.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

internal class ItemSettingEnAblePMSDismissLambda(
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        dismissCloseDialog()
    }

    private fun dismissCloseDialog() {
        showCloseDialogState.value = false
    }
}

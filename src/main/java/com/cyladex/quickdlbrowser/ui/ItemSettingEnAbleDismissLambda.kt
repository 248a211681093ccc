/*
 * Zero-argument callback that closes a dialog by writing false into the dialog state it shares
 * with its creator.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

internal class ItemSettingEnAbleDismissLambda(
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        dismissCloseDialog()
    }

    private fun dismissCloseDialog() {
        showCloseDialogState.value = false
    }
}

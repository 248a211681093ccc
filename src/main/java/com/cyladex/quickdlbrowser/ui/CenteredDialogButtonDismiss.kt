/*
 * Cancel-button click handler: runs the caller's onDismiss first, then hides the dialog by setting
 * showDialog to false.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class CenteredDialogButtonDismiss(
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        dismiss()
    }

    fun dismiss() {
        onDismiss()
        showDialog.value = false
    }
}

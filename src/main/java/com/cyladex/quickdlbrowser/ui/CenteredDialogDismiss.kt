/*
 * Performs the same two steps as the Cancel handler: onDismiss first, then showDialog set false to
 * close the dialog.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class CenteredDialogDismiss(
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

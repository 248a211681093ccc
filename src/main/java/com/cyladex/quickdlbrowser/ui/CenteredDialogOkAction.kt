/*
 * OK handler: runs onOK, then onDismiss, then sets showDialog false, so confirmation work finishes
 * before the dialog closes.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class CenteredDialogOkAction(
    private val onOK: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        dismiss()
    }

    fun dismiss() {
        onOK()
        onDismiss()
        showDialog.value = false
    }
}

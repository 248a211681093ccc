/*
 * Confirm handler: closes the delete dialog through onDismissRequest first, then runs
 * onConfirmation.
 */
package com.cyladex.quickdlbrowser.ui

class DeleteDialogConfirmAction(
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit
) :
    Function0<Unit> {

    override fun invoke() {
        onDismissRequest()
        onConfirmation()
    }
}

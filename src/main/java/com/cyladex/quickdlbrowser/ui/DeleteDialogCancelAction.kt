/*
 * Cancel handler for the delete dialog; it only forwards to onDismissRequest.
 */
package com.cyladex.quickdlbrowser.ui

class DeleteDialogCancelAction(
    private val onDismissRequest: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onDismissRequest()
    }
}

/*
 * Dismiss handler for the delete dialog; it only calls onDismissRequest.
 */
package com.cyladex.quickdlbrowser.ui

class DeleteDialogDismiss(
    private val onDismissRequest: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onDismissRequest()
    }
}

/*
 * Click handler that calls the dismiss callback first, then the confirmation callback.
 */
package com.cyladex.quickdlbrowser.ui

class InfoDialogConfirmAction(
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDismissRequest()
        onConfirmation()
    }
}

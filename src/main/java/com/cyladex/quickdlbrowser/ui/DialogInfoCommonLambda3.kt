/*
 * Runs onConfirmation first and then onDismissRequest, so the confirm action finishes before the
 * dialog is asked to close.
 */
package com.cyladex.quickdlbrowser.ui

class DialogInfoCommonLambda3(
    private val onConfirmation: Function0<Unit>,
    private val onDismissRequest: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onConfirmation()
        onDismissRequest()
    }
}

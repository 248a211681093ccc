/*
 * Runs onCancel first and then onDismissRequest, so the cancel handler always sees the dialog
 * before it is dismissed.
 */
package com.cyladex.quickdlbrowser.ui

class DialogInfoCommonLambda2(
    private val onCancel: Function0<Unit>,
    private val onDismissRequest: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onCancel()
        onDismissRequest()
    }
}

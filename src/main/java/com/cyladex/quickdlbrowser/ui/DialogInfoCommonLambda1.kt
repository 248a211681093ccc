/*
 * Dismiss callback that passes each call straight on to onDismissRequest.
 */
package com.cyladex.quickdlbrowser.ui

class DialogInfoCommonLambda1(private val onDismissRequest: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        onDismissRequest()
    }
}

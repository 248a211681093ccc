/*
 * A function object whose invocation only forwards to the stored dismiss callback.
 */
package com.cyladex.quickdlbrowser.ui

class DialogRateDismissAction(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}

/*
 * Wraps a dismiss callback as a function object that forwards each call.
 */
package com.cyladex.quickdlbrowser.ui

class DialogDismissAction(private val onDismissRequest: () -> Unit) : () -> Unit {

    override fun invoke() {
        onDismissRequest()

    }

}

/*
 * Passes each invocation straight through to the wrapped invokeLeft callback.
 */
package com.cyladex.quickdlbrowser.ui

class TitlesCommonLeftAction(
    private val invokeLeft: () -> Unit
) : () -> Unit {

    override fun invoke() {
        invokeLeft()
    }
}

/*
 * Passes each invocation straight through to the wrapped invokeRight callback.
 */
package com.cyladex.quickdlbrowser.ui

class TitlesForBackRightAction(
    private val invokeRight: () -> Unit
) : () -> Unit {

    override fun invoke() {
        invokeRight()
    }
}

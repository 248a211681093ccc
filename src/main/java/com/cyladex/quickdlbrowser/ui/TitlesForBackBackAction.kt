/*
 * Passes each invocation straight through to the wrapped invokeBack callback.
 */
package com.cyladex.quickdlbrowser.ui

class TitlesForBackBackAction(
    private val invokeBack: () -> Unit
) : () -> Unit {

    override fun invoke() {
        invokeBack()
    }
}

package com.cyladex.quickdlbrowser.page

/** InvokeBackAction — forwards the click to invokeBack. */
class InvokeBackAction(
    private val invokeBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each click calls invokeBack, and nothing else is kept here.
        invokeBack()
    }
}

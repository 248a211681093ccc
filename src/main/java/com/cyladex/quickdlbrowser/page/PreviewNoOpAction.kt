package com.cyladex.quickdlbrowser.page

/**
 * Stateless singleton for callbacks that must be supplied but should do nothing.
 */
object PreviewNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}

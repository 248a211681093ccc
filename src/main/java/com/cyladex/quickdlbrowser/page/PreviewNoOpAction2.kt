package com.cyladex.quickdlbrowser.page

/**
 * A second stateless no-op singleton that behaves identically to PreviewNoOpAction.
 */
object PreviewNoOpAction2 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}

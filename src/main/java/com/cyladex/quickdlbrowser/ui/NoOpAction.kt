/*
 * Zero-argument callback that does nothing, usable wherever a click handler is required.
 */
package com.cyladex.quickdlbrowser.ui

class NoOpAction constructor() : Function0<Unit> {
    override fun invoke() {
    }
}

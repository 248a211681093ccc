/*
 * Shared callback that does nothing, for places that require a () -> Unit.
 */
package com.cyladex.quickdlbrowser.ui

object InitBodyNoOpAction: () -> Unit {
    override fun invoke() {}
}

/*
 * A string callback that ignores its argument, for handlers that need no action.
 */
package com.cyladex.quickdlbrowser

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}

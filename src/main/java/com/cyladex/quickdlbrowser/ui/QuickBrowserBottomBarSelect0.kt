/*
 * When invoked, passes the fixed index 0 to onSelectedChanged.
 */
package com.cyladex.quickdlbrowser.ui

private class QuickBrowserBottomBarSelect0(
    private val onSelectedChanged: (Int) -> Unit
) : Function0<Unit> {
    override operator fun invoke() = onSelectedChanged(0)
}

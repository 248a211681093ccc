/*
 * When invoked, passes the fixed index 2 to onSelectedChanged.
 */
package com.cyladex.quickdlbrowser.ui

private class QuickBrowserBottomBarSelect2(
    private val onSelectedChanged: (Int) -> Unit
) : Function0<Unit> {
    override operator fun invoke() = onSelectedChanged(2)
}

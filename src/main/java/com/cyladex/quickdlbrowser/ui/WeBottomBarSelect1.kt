/*
 * When invoked, passes the fixed index 1 to onSelectedChanged.
 */
package com.cyladex.quickdlbrowser.ui

private class WeBottomBarSelect1(
    private val onSelectedChanged: (Int) -> Unit
) : Function0<Unit> {
    override operator fun invoke() = onSelectedChanged(1)
}

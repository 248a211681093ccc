/*
 * Binds one tab index to the selection callback as a no-argument function.
 */
package com.cyladex.quickdlbrowser.browser

class TabRowSelectAction(
    val onTabSelected: (Int) -> Unit,
    val index: Int
) : () -> Unit{
    override fun invoke() {
        onTabSelected(index)
    }
}

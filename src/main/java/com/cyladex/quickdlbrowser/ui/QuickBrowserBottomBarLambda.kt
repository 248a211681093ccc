/*
 * Lets Compose redraw QuickBrowserBottomBar by calling it again with the captured selection index
 * and callback.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class QuickBrowserBottomBarLambda(
    private val selected: Int,
    private val onSelectedChanged: (Int) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is set on the captured mask, so 2 becomes 3; `flags` is ignored.
        QuickBrowserBottomBar(
            selected,
            onSelectedChanged,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}

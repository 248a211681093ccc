/*
 * Lets Compose redraw WeBottomBar by calling it again with the captured selection index and
 * callback.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class WeBottomBarLambda(
    private val selected: Int,
    private val onSelectedChanged: (Int) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The captured mask gets bit 0 set, so 0 becomes 1, before it is passed on.
        WeBottomBar(
            selected,
            onSelectedChanged,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}

/*
 * Lets Compose redraw ItemListShowDef by calling it again with the captured icon, title and
 * summary.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ItemListShowDef2(
    private val icGuideSmoothwebpage: Int,
    private val title: String,
    private val summary: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The mask passed on is the captured `changed` with bit 0 set, so 4 becomes 5; the
        // incoming `flags` value is not read.
        ItemListShowDef(
            title,
            summary,
            composer,
            icGuideSmoothwebpage,
            updateChangedFlags(changed or 1)
        )
    }
}

/*
 * Lets Compose redraw TabItem by calling it again with the captured icon id, title, tint,
 * modifier, change mask and defaults mask.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class TabItemLambda(
    private val iconId: Int,
    private val title: String,
    private val tint: Long,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Only the change mask gains bit 0, so 8 becomes 9; `defaults` is passed through
        // unchanged, and `flags` is not read.
        TabItem(
            iconId,
            title,
            tint,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}

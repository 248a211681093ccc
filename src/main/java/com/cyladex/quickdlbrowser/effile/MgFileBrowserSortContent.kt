/*
 * Composable sheet content that shows the sort list and hands it a callback that closes the sheet.
 * That callback is remembered in the composer and rebuilt only when the showSortList state object
 * changes or nothing is stored yet. Recompositions with the same state therefore reuse one lambda
 * instance. When tracing is on, the body is wrapped in a matching pair of trace events.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * @see FileBrowserActivity.MgFileBrowser
 */
class MgFileBrowserSortContent(
    private val host: FileBrowserActivity,
    private val showSortList: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(modalBottomSheet: ColumnScope, composer: Composer, i: Int) {
        // Skipping needs the flags masked with 0x51 to equal exactly 0x10 and the composer to
        // allow it; for example i = 0x10 can skip, while i = 0x11 or 0 composes.
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(297609511, i, -1, "com.cyladex.quickdlbrowser.effile.FileBrowserActivity.MgFileBrowser.<anonymous> (FileBrowserActivity.kt:180)")
            }
            val changed = composer.changed(showSortList)
            // Remembered callback that hides the sort sheet once a sort type is picked
            var hideSortList = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered at this position yet, as on the
            // first composition.
            if (changed || hideSortList === Composer.Empty) {
                hideSortList = { _: Int -> showSortList.value = false }
                composer.updateRememberedValue(hideSortList)
            }
            // The cast is unchecked because rememberedValue returns Any?; this block stores only
            // an (Int) -> Unit there.
            @Suppress("UNCHECKED_CAST")
            host.SortListModalBottomSheet(null, hideSortList as (Int) -> Unit, composer, 512, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

/*
 * Renders one history row by passing its entry, its list position and its delete callback to the
 * activity's HistoryItem composable.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.sqldb.HistoryData

internal class BookMarksActivityHistoryItem2(
    private val activity: BookMarksActivity,
    private val item: HistoryData,
    private val index     : Int,
    private val onDelete: () -> Unit
) {
    @Composable
    operator fun invoke() {
        activity.`HistoryItem`(
            item, index,onDelete
        )
    }
}

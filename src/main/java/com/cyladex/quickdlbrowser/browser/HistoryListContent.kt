/*
 * Fills a LazyColumn with one row per history entry through the activity's historyItem, and opens
 * the operations sheet on tap. Unlike the bookmark list, it stores the lambda's own index in
 * selectedTab rather than a value passed back by the callback.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import widget.VerticalSpacer

internal class HistoryListContent(
    private val history: SnapshotStateList<HistoryData>,
    private val activity: BookMarksActivity,
    private val showBottomSheetOperate: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {

        // A null key and an all-null content type keep rows keyed by position and in one type.
        `$this$LazyColumn`.items(
            history.size,
            null,
            { index -> history[index]; null }
        ) { index ->
            val it = history[index]
            activity.historyItem(it, index) {
                activity.selectedTab = index
                showBottomSheetOperate.value = true
            }

            // extra space after the last item
            if (index == history.size - 1) {
                VerticalSpacer(14, Modifier)
            }
        }
    }
}

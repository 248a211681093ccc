/*
 * Fills a LazyColumn with one row per bookmark, drawn by the activity's listItem. A row tap stores
 * its position in activity.selectedTab before showing the operations bottom sheet, so the menu
 * action that runs next reads that bookmark.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.cyladex.quickdlbrowser.sqldb.StartData
import widget.VerticalSpacer

internal class BookmarkListContent(
    private val bookmarks: SnapshotStateList<StartData>,
    private val activity: BookMarksActivity,
    private val showBottomSheetOperate: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
       // A null key keys rows by position, and contentType returns null for every index, so all
       // rows share one type.
       `$this$LazyColumn`.items(
           bookmarks.size,
           key = null,
           contentType = { bookmarks[it]; null }
       ) { index ->
           val dataItem = bookmarks[index]
           activity.listItem(dataItem, index) { position ->
               activity.selectedTab = position
               showBottomSheetOperate.value = true
           }

           // extra space after the last item
           if (index == bookmarks.size - 1) {
               VerticalSpacer(14, Modifier)
           }
       }
   }
}

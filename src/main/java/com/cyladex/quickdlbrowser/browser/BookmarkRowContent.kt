/*
 * Composable wrapper that hands the bookmark list to the activity's BookmarkRow for rendering.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.model.HomeBookBean

@Composable
fun BookmarkRowContent(
    activity: BookMarksStoreActivity,
    bookmarks: List<HomeBookBean>
) {
    activity.BookmarkRow(bookmarks)
}

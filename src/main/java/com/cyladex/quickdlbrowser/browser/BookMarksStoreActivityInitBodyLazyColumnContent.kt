/*
 * Fills a LazyColumn with one item per bookmark category and draws each one with
 * BookMarksStoreActivityInitBodyItemContent at that item's index.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListScope
import com.cyladex.quickdlbrowser.model.HomeBookBean

class BookMarksStoreActivityInitBodyLazyColumnContent(
    private val bookmarks: List<Pair<String, List<HomeBookBean>>>,
    private val activity: BookMarksStoreActivity,
    private val dirty: Int
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = bookmarks.size,
            key = null,
            contentType = { null }
        ) {
            BookMarksStoreActivityInitBodyItemContent(bookmarks, activity, dirty).invoke(this, it)
        }
    }
}

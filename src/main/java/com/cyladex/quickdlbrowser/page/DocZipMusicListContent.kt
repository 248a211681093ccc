/*
 * Lays out one lazy-list item per MediaStoreData entry, with row content and content type both
 * built from the same list snapshot.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class DocZipMusicListContent(
    private val mediaStoreData: State<List<MediaStoreData>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Reading the state once keeps count, rows and types consistent.
        val mediaStoreData1 = mediaStoreData.value
        lazyListScope.items(
            count = mediaStoreData1.size,
            itemContent = { index -> with(ItemContent(mediaStoreData1)) { Content(index) } },
            contentType = ItemKeyLambda(mediaStoreData1),
        )
    }
}

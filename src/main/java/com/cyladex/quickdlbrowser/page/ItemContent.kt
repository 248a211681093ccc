/*
 * Renders the item at an index through DocZipMusicItem with NoOpSelection, so that row's callbacks
 * do nothing; an index outside items throws.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.MediaStoreData

internal class ItemContent(
    private val items: List<MediaStoreData>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        DocZipMusicItem(items[index], index, NoOpSelection)
    }
}

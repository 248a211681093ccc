/*
 * Fills a lazy list in a fixed order: a page header, a media list header and the media-store rows,
 * then a local list header and the finished local rows. Both State lists are read each time the
 * builder runs. Row callbacks are given empty handlers, so row actions do nothing here.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.bean.VideoDownBean

class VideoDownListContent(private val mediaStoreData:State<List<VideoDownBean>>,
                           private val mediaStoreDataLocal:State<List<VideoDownBean>>):
    (LazyListScope)->Unit{
    override fun invoke(lazyListScope:LazyListScope) {
        lazyListScope.run {
            item(content = VideoDownHeaders.pageHeader)
            item(content = VideoDownHeaders.mediaListHeader)
            // The index is the row's position within its own list, so the local list starts again
            // at zero.
            itemsIndexed(mediaStoreData.value) { index, item ->
                videoDownItem(item, index) { _, _ -> }
            }
            item(content = VideoDownHeaders.localListHeader)
            itemsIndexed(mediaStoreDataLocal.value) { index, item ->
                videoDownItemFinish(item, index) { _, _ -> }
            }
        }
    }

}

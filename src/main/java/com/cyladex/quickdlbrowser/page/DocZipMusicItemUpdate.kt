/*
 * Holds an item, its list index and a click callback, and renders them through DocZipMusicItem
 * when composed, passing the callback on unchanged.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.MediaStoreData

internal class DocZipMusicItemUpdate(
    private val item: MediaStoreData,
    private val index: Int,
    private val onClick: (Boolean, Int) -> Unit,
) {
    @Composable
    fun Content() {
        DocZipMusicItem(item = item, index = index, onClick = onClick)
    }
}

package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.MediaStoreData

internal class ItemKeyLambda(
    private val items: List<MediaStoreData>,
) : (Int) -> Any? {
    /**
     * Indexing throws IndexOutOfBoundsException for an out-of-range index even though the result
     * is discarded.
     */
    override fun invoke(index: Int): Any? {
        // Touches the item at the index; no content type is assigned
        items[index]
        return null
    }
}

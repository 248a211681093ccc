package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.FileInfoBean
import kotlin.jvm.internal.Lambda

class LargeFileListItemsKey(
    private val items: List<FileInfoBean>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    // Reads the item at the index; no content type is given.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws before null is returned.
        items[index]
        return null
    }
}

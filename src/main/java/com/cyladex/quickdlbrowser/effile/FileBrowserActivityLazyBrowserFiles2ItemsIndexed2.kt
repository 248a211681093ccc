/*
 * Gives every row a null content type.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.bean.FileInfoBean

class FileBrowserActivityLazyBrowserFiles2ItemsIndexed2(
    private val `$items`: List<FileInfoBean>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside $items before null is returned.
        `$items`[index]
        return null
    }

}

/*
 * Adapts an (index, entry) key function to the index-only key a lazy list asks for, looking the
 * entry up in $items.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.bean.FileInfoBean

class FileBrowserActivityLazyBrowserFiles2ItemsIndexed1(
    private val key: Function2<Int, FileInfoBean, String>,
    private val `$items`: List<FileInfoBean>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(
            index, `$items`[index]

            )
    }

}

/*
 * Gives each file row its list key: the entry's absolutePath, ignoring the index.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.bean.FileInfoBean

object FileBrowserActivityLazyBrowserFiles21 : Function2<Int, FileInfoBean, String> {
    override fun invoke(index: Int, item: FileInfoBean): String {
        return item.absolutePath
    }

}

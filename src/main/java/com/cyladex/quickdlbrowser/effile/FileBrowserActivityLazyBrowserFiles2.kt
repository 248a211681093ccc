/*
 * Fills a LazyColumn with one row per entry of the list in mFileList, keyed by absolutePath, with
 * a null content type for each, and each row drawn by
 * FileBrowserActivityLazyBrowserFiles2ItemsIndexed3.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import kotlin.jvm.internal.Ref

class FileBrowserActivityLazyBrowserFiles2(
    private val mFileList: Ref.ObjectRef<SnapshotStateList<FileInfoBean>>,
    private val activity: FileBrowserActivity
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        // mFileList.element must be set before the list is built, or !! throws.
        val fileList = mFileList.element!!
        // Keys must be unique in a lazy list, so duplicate absolutePath values would make it fail.
        `$this$LazyColumn`.items(count = fileList.size,
            key = FileBrowserActivityLazyBrowserFiles2ItemsIndexed1(FileBrowserActivityLazyBrowserFiles21, fileList),
            contentType = FileBrowserActivityLazyBrowserFiles2ItemsIndexed2(fileList),
            itemContent = composableLambdaInstance(
                -1091073711, true,
                FileBrowserActivityLazyBrowserFiles2ItemsIndexed3(fileList, activity)
            )
        )
    }

}

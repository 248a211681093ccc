/*
 * Runs as a suspending block that re-sorts the model's current file list, as returned by toList,
 * through applySort.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import kotlinx.coroutines.CoroutineScope

class FileBrowserActivityLazyBrowserFiles1(
    private val model: MgFileBrowserViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.applySort(model.fileList.toList())
    }

}

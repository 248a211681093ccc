/*
 * Sort selection handler: it runs the content callback with the picked index first. It then writes
 * that index to both curSortedType and the view model's sortType.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

/**
 * @see FileBrowserActivity.SortListModalBottomSheet
 */
class SortListSelect2(
    private val content: (Int) -> Unit,
    private val viewModel: MgFileBrowserViewModel,
    private val curSortedType: MutableState<Int>
) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        content(p1)
        // Both writes follow the content callback, so that callback runs before either state
        // changes.
        curSortedType.value = p1
        viewModel.sortType.value = p1
    }
}

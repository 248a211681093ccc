/*
 * Sort selection handler: it first runs the supplied content callback with the picked index. It
 * then stores that same index in the local curSortedType state and in the view model's sortType.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

/**
 * @see FileBrowserActivity.SortListModalBottomSheet
 */
class SortListSelect1(
    private val content: (Int) -> Unit,
    private val viewModel: MgFileBrowserViewModel,
    private val curSortedType: MutableState<Int>
) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        content(p1)
        // After both writes the two states agree; picking 2 leaves curSortedType and sortType both
        // at 2.
        curSortedType.value = p1
        viewModel.sortType.value = p1
    }
}

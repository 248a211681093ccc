/*
 * Handles a long press by turning on the view model's selection mode, which makes every row show a
 * checkbox, then marking this item checked and adding it to selectedItems.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.ui.geometry.Offset
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

class BrowserFileItemSelectLambda(
    private val viewModel: MgFileBrowserViewModel,
    private val item: FileInfoBean,
) : (Offset) -> Unit {

    override fun invoke(p0: Offset) {
        viewModel.isAllSelected.value = true
        item.isChecked = true
        viewModel.selectedItems.add(item)
    }
}

/*
 * Handles a plain tap on a row, choosing one case in order: it toggles the check in selection
 * mode, opens the operator dialog for a file, or otherwise enters the folder.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import java.io.File

class BrowserFileItemTapLambda(
    private val viewModel: MgFileBrowserViewModel,
    private val item: FileInfoBean,
    private val showOperatorDialog: MutableState<Boolean>,
) : (Offset) -> Unit {

    override fun invoke(p0: Offset) {
        if (viewModel.isAllSelected.value) {
            // The flag is flipped first, so setItemChecked receives the new value; for example, a
            // checked item becomes false.
            item.isChecked = !item.isChecked
            viewModel.setItemChecked(item, item.isChecked)
        } else if (item.isFile) {
            showOperatorDialog.value = true
        } else {
            // The folder is pushed onto folderStack and breadcrumbs before loadChildFiles runs, so
            // both already hold it while its children load from its absolute path.
            viewModel.folderStack.push(item)
            viewModel.breadcrumbs.add(item)
            viewModel.loadChildFiles(File(item.absolutePath), item)
        }
    }
}

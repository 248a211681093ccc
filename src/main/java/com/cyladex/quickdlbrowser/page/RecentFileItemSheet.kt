/*
 * Builds the operator bottom-sheet body for one recent file. It passes the item and three fixed
 * flags to operatorList, along with a callback that closes the sheet and drops the file from the
 * recent list.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel

/** RecentFileItemSheet — bottom sheet body; its callback hides the dialog and removes the item from HomeViewModel. */
class RecentFileItemSheet(
    private val item: FileInfoBean,
    private val showOperatorDialog: MutableState<Boolean>,
) : @androidx.compose.runtime.Composable (ColumnScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(scope: ColumnScope) {
        // viewModel() returns the HomeViewModel of the current ViewModelStoreOwner, so the removal
        // changes that owner's recentFiles.
        val model = viewModel<HomeViewModel>()
        operatorList(
            item, true, true, false,
            {
                // The dialog flag is cleared before the item is removed.
                showOperatorDialog.value = false
                model.recentFiles.remove(item)
            },
        )
    }
}

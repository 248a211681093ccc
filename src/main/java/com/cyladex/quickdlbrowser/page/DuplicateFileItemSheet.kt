/*
 * Provides the column-scoped body of a per-file sheet, which calls operatorList for the item with
 * false. On dismiss it first hides the sheet, then reloads the "Duplicate file" data using the
 * sort flag given at construction.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.model.HomeViewModel

class DuplicateFileItemSheet(private val item: com.cyladex.quickdlbrowser.bean.FileInfoBean, private val sortType: Boolean, private val showOperatorDialog: MutableState<Boolean>) :
    @Composable (ColumnScope) -> Unit {
        @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The HomeViewModel is fetched during composition so the dismiss lambda can call
        // loadFileData on it later.
        var mViewModel: HomeViewModel = viewModel<HomeViewModel>()
        operatorList(
            item = item,
            false,
            onDismiss = {
                showOperatorDialog.value = false
                mViewModel.loadFileData(
                    "Duplicate file",
                    sortType
                )
            }
        )
    }
}

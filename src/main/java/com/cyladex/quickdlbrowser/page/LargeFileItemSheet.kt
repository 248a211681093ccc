/*
 * Composable sheet body that shows operatorList for one file. It gets the HomeViewModel and places
 * it in a Ref. It then passes a LargeFileItemSortAction as onDismiss, so dismissing closes the
 * dialog and reloads files for type and sortType.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LargeFileItemSheet(
    private val item: FileInfoBean,
    private val type: String,
    private val sortType: Boolean,
    private val showOperatorDialog: MutableState<Boolean>,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p0: ColumnScope,
        p1: Composer,
        p2: Int,
    ) {
        // The Ref is filled before the action is built, so the action finds the view model when it
        // runs.
        val mViewModel: Ref.ObjectRef<HomeViewModel> = Ref.ObjectRef()
        val viewModel: HomeViewModel = viewModel()
        mViewModel.element = viewModel
        operatorList(
            item = item,
            onDismiss = LargeFileItemSortAction(mViewModel, type, sortType, showOperatorDialog),
        )
    }
}

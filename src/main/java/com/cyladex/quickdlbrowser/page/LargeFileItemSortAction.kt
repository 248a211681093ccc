/*
 * Dismiss callback that first hides the operator dialog, then asks the view model in the Ref to
 * reload file data for type and sortType.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LargeFileItemSortAction(
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val type: String,
    private val sortType: Boolean,
    private val showOperatorDialog: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showOperatorDialog.value = false
        mViewModel.element.loadFileData(type, sortType)
    }
}

/*
 * Applies a file row's check change to the bean, then to its Compose state, then reports it to the
 * caller with the row index.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean

internal class FilesItemCheckLambda(
    private val docInfo: FileInfoBean,
    private val onClick: (Boolean, Int) -> Unit,
    private val index: Int,
    private val checkState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        // Updating the bean first lets onClick read the new isChecked value.
        docInfo.isChecked = value
        checkState.value = value
        onClick(value, index)
    }
}

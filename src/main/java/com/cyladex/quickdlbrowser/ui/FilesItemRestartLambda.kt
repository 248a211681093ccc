/*
 * Captures one FilesItem call so invoking it repeats the call, and the adapter turns FilesItem's
 * (index, checked) callback into onClick's (checked, index) order.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.FileInfoBean

internal class FilesItemRestartLambda(
    private val docInfo: FileInfoBean,
    private val index: Int,
    private val onClick: (Boolean, Int) -> Unit
) {

    @Composable
    operator fun invoke() {
        FilesItem(docInfo, index, { i, checked -> onClick(checked, i) })
    }
}

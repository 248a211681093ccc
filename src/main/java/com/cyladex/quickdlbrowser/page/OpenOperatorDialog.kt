/*
 * Callable that shows the operator dialog by setting its shared visibility flag to true.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OpenOperatorDialog(
    private val showOperatorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = true
    }
}

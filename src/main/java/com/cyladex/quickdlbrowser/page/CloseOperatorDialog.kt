/*
 * Callable that hides the operator dialog by setting its shared visibility flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class CloseOperatorDialog(
    private val showOperatorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = false
    }
}

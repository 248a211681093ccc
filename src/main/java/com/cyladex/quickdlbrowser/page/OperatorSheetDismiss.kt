/*
 * Dismiss callback for the operator sheet that sets the shared visibility flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorSheetDismiss(
    private val showOperatorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = false
    }
}

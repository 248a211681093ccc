/*
 * Hides the operator dialog by setting the shared showOperatorDialog flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class DuplicateFileItemDismiss(private val showOperatorDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = false
    }
}

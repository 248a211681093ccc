/*
 * Sets the shared delete-dialog flag to true, and Compose readers of it recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class ShowDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}

/*
 * Sets the shared delete-dialog flag to false, and Compose readers of it recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class HideDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}

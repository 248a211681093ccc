/*
 * Closes the delete dialog by setting its shared Compose flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListDismissDelete(
    val showDeleteDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}

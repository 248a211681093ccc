/*
 * Closes the delete menu by clearing the same showDeleteDialog flag it was given.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListDismissDeleteMenu(
    val showDeleteDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}

/*
 * Callback that sets the shared showDeleteDialog state to false, closing the delete dialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class HideDeleteDialog(
    private val showDeleteDialog: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}

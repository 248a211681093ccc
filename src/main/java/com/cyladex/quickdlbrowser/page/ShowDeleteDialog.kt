/*
 * Callback that sets the shared showDeleteDialog state to true; HideDeleteDialog resets the same
 * state.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class ShowDeleteDialog(
    private val showDeleteDialog: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}

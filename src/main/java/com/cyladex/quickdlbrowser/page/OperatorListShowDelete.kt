package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListShowDelete(
    val showDeleteDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Only raises the flag, and the dismiss handlers lower it again.
        showDeleteDialog.value = true
    }
}

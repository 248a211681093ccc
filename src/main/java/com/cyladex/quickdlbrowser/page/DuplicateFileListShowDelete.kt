/*
 * Shows the delete confirmation dialog by setting the shared flag to true.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class DuplicateFileListShowDelete(
    val showDeleteDialog: MutableState<Boolean>
) : () -> kotlin.Unit {

    override fun invoke() {
        showDeleteDialog.value = true
    }
}

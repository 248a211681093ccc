/*
 * Hides the delete confirmation dialog by setting the shared flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class DuplicateFileListHideDelete(
    val showDeleteDialog: MutableState<Boolean>
) : () -> kotlin.Unit {

    override fun invoke() {
        showDeleteDialog.value = false
    }
}

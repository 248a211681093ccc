/*
 * Opens the delete dialog by writing true to the shared showDeleteDialog state on each call, so
 * Compose readers of that state recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListForLarge1_11_1(private val showDeleteDialog: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showDeleteDialog.value = true
    }
}

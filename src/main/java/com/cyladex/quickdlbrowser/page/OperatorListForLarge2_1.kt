/*
 * Closes the delete dialog: each call writes false into showDeleteDialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListForLarge2_1(private val showDeleteDialog: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showDeleteDialog.value = false
    }
}

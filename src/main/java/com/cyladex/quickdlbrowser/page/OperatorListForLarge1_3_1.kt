/*
 * Same action as OperatorListForLarge1_11_1: each call writes true into showDeleteDialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListForLarge1_3_1(private val showDeleteDialog: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showDeleteDialog.value = true
    }
}

/*
 * Each call writes true into showInfoDialog, the counterpart of OperatorListForLarge4_1.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListForLarge1_9_1(private val showInfoDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = true
    }
}

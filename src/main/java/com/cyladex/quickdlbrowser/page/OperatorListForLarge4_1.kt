/*
 * Closes the info dialog: each call writes false into showInfoDialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListForLarge4_1(private val showInfoDialog: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showInfoDialog.value = false
    }
}

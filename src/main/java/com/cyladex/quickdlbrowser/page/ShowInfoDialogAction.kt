/*
 * Sets the shared info-dialog flag to true, and Compose readers of it recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class ShowInfoDialogAction(
    private val showInfoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = true
    }
}

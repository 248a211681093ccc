/*
 * Sets the shared info-dialog flag to false, and Compose readers of it recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class HideInfoDialogAction(
    private val showInfoDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInfoDialog.value = false
    }
}

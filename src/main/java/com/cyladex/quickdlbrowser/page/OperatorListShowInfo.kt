/*
 * Opens the info dialog by setting its shared flag to true.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListShowInfo(
    val showInfoDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showInfoDialog.value = true
    }
}

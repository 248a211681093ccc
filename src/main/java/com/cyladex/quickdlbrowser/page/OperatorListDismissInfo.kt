/*
 * Hides the info dialog by setting its shared flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class OperatorListDismissInfo(
    val showInfoDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showInfoDialog.value = false
    }
}

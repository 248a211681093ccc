/*
 * Click handler that closes the operator dialog by setting the showOperatorDialog flag to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

/** HideOperatorDialog — sets showOperatorDialog to false. */
class HideOperatorDialog(
    private val showOperatorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = false
    }
}

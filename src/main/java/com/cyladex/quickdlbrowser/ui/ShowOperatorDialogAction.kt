/*
 * Click handler that sets the shared showOperatorDialog state to true and never back to false.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class ShowOperatorDialogAction(
    private val showOperatorDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showOperatorDialog.value = true
    }
}

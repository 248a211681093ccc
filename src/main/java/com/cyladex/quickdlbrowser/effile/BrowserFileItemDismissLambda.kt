/*
 * Closes the operator dialog by setting the shared showOperatorDialog state back to false.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState

class BrowserFileItemDismissLambda(
    private val showOperatorDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showOperatorDialog.value = false
    }
}

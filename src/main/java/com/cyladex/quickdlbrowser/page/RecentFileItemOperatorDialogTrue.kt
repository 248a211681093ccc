/*
 * Opens the operator dialog: each call writes true into showOperatorDialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

class RecentFileItemOperatorDialogTrue(private val showOperatorDialog: MutableState<Boolean>):()-> Unit{
    override fun invoke() {
        showOperatorDialog.value = true
    }
}

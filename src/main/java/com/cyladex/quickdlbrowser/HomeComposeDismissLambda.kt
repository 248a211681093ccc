/*
 * Callback that closes the edit dialog by setting the shared showEditDialog state to false, which
 * recomposes whatever reads that flag.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState

internal class HomeComposeDismissLambda(showEditDialog: MutableState<Boolean>) :
    Function0<Unit> {
    private val showEditDialog: MutableState<Boolean>

    init {
        this.showEditDialog = showEditDialog
    }

    override operator fun invoke() {
        hideEditDialog()
    }

    fun hideEditDialog() {
        showEditDialog.value = false
    }
}

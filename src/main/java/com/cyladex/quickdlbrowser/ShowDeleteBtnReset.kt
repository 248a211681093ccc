/*
 * Callback that hides the delete button by setting the shared showDeleteBtn state to false.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState

internal class ShowDeleteBtnReset(
    private val showDeleteBtn: MutableState<Boolean>
) : Function0<Unit> {
    public override operator fun invoke() {
        showDeleteBtn.value = false
    }
}

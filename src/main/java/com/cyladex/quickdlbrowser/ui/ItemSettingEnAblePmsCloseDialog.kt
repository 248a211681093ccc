/*
 * Closes a dialog by setting the shared showCloseDialog flag to false, and whatever reads that
 * state sees the change.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class ItemSettingEnAblePmsCloseDialog(private val showCloseDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke(): Unit {
        showCloseDialog.value = false
    }
}

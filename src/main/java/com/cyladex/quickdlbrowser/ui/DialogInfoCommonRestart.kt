/*
 * Holds a dialog's arguments so a composition can call SettingsActivity.DialogInfoCommon with
 * them.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class DialogInfoCommonRestart(
    private val activity: SettingsActivity,
    private val content: String,
    private val title: String,
    private val reslogo: Int,
    private val isShowCancel: Boolean,
    private val onDismissRequest:() -> Unit,
    private val onConfirmation: () -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    fun invoke() {

        // The callbacks are passed by name, so their order in this call cannot mix them up.
        activity.DialogInfoCommon(
            content,
            title,
            reslogo,
            isShowCancel,
            onDismissRequest = onDismissRequest,
            onConfirmation = onConfirmation,
            onCancel = onCancel
        )
    }
}

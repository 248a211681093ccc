/*
 * Confirm action for the notification dialog: it hides the dialog and opens the notification
 * settings through StatusNotifier.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState

import com.cyladex.quickdlbrowser.service.StatusNotifier

import kotlin.jvm.internal.Ref

internal class ItemSettingEnAblePMSOpenLambda(
    private val contextRef: Ref.ObjectRef<Context>,
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        openSettings()
    }

    private fun openSettings() {
        showCloseDialogState.value = false
        // contextRef.element is cast to Activity when this runs, so it must hold an Activity then.
        StatusNotifier.openNotificationSettings(contextRef.element as Activity)
    }
}

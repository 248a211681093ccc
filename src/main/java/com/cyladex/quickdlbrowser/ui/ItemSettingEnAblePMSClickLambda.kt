/*
 * Click handler for the notification-permission row: it opens the confirm dialog or requests the
 * permission, then reports the flipped flag.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState

import com.cyladex.quickdlbrowser.utils.AppUtilsQB

import kotlin.jvm.internal.Ref

internal class ItemSettingEnAblePMSClickLambda(
    private val isShowStabilityEnable: Boolean,
    private val contextRef: Ref.ObjectRef<Context>,
    private val function: (Boolean) -> Unit,
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        clickAction()
    }

    private fun clickAction() {
        // An enabled row only shows the dialog; a disabled row requests the permission, which
        // needs contextRef.element to be an Activity when the click happens.
        if (isShowStabilityEnable) {
            showCloseDialogState.value = true
        } else {
            AppUtilsQB.requestNotificationPermission(
                contextRef.element as Activity,
                false,
                ItemSettingEnAblePMSInnerLambda(function),
            )
        }
        // This runs after either branch: a row stored as true reports false, and one stored as
        // false reports true.
        function.invoke(!isShowStabilityEnable)
    }
}

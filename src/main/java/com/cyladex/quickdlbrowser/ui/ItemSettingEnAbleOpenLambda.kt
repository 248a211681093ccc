/*
 * Confirm action for the dialog: it hides the dialog, then asks AppUtilsQB to request ignoring
 * battery optimization, using the context held in the shared reference.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.cyladex.quickdlbrowser.utils.AppUtilsQB

import kotlin.jvm.internal.Ref

internal class ItemSettingEnAbleOpenLambda(
    private val contextRef: Ref.ObjectRef<Context>,
    private val showCloseDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        openSettings()
    }

    private fun openSettings() {
        showCloseDialogState.value = false
        // The current ignoring status is read when the user clicks, not when the object is built.
        AppUtilsQB.requestIgnoreBatteryOptimization(
            contextRef.element,
            AppUtilsQB.isIgnoringBatteryOptimizations(),
        )
    }
}

/*
 * Zero-argument callback that hides the operator dialog by setting the shared showOperatorDialog
 * state to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class LargeFileItemDismiss(
    private val showOperatorDialog: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showOperatorDialog.value = false
    }
}

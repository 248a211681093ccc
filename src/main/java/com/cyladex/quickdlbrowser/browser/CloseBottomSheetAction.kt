/*
 * Hides the operations bottom sheet by setting its shared visibility flag to false.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.MutableState

internal class CloseBottomSheetAction(private val showBottomSheetOperate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showBottomSheetOperate.value = false
    }
}

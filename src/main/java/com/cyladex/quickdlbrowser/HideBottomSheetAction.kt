/*
 * Click callback that hides a bottom sheet by setting its shared visibility state to false.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState

class HideBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}

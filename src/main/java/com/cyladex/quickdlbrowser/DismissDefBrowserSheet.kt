/*
 * Callable object that hides a sheet by setting its shared visibility flag to false.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState

class DismissDefBrowserSheet(private val showBottomSheetDefBrowser: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBottomSheetDefBrowser.value = false
    }
}

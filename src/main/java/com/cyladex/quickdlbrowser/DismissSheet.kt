/*
 * Function object that clears the given sheet visibility flag when invoked.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState

class DismissSheet(private val showBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
    }
}

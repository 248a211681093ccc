/*
 * Callback that hides the sort list by writing false to the MutableState it was given; repeated
 * calls leave it false.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState

/**
 * @see FileBrowserActivity.MgFileBrowser
 */
class MgFileBrowserHideSort(private val showSortList: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSortList.value = false
    }
}

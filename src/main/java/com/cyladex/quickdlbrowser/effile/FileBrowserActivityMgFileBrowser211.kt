/*
 * Sets the shared showSortList state to true; composables reading that state recompose on the
 * change.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState

class FileBrowserActivityMgFileBrowser211(
    private val showSortList: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showSortList.value = true
    }

}

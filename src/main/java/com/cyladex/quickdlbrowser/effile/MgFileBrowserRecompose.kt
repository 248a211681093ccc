/*
 * Function object that reruns host.MgFileBrowser with the modifier and flags captured when it was
 * built, composing on whichever Composer it is handed.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * @see FileBrowserActivity.MgFileBrowser
 */
class MgFileBrowserRecompose(
    private val host: FileBrowserActivity,
    private val modifier: Modifier,
    private val changed2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of the captured flags is set before they go through updateChangedFlags,
        // so a captured 0 becomes 1 and a captured 4 becomes 5.
        host.MgFileBrowser(modifier, p1, updateChangedFlags(changed2 or 1))
    }
}

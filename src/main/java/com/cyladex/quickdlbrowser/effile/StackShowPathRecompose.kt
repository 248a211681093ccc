/*
 * Function object that reruns host.StackShowPath with the captured view model, flags and default.
 * It composes on whichever Composer is passed in.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

/**
 * @see FileBrowserActivity.StackShowPath
 */
class StackShowPathRecompose(
    private val host: FileBrowserActivity,
    private val viewModel: MgFileBrowserViewModel,
    private val changed5: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Sets the lowest bit of the captured flags before updateChangedFlags, so 0 becomes 1,
        // while default passes through unchanged.
        host.StackShowPath(viewModel, p1, updateChangedFlags(changed5 or 1), default)
    }
}

/*
 * Function object that reruns host.SortListModalBottomSheet with the view model, content callback,
 * flags and default captured when it was built. A null view model is passed on as it is.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

/**
 * @see FileBrowserActivity.SortListModalBottomSheet
 */
class SortListModalBottomSheetRecompose(
    private val host: FileBrowserActivity,
    private val viewModel: MgFileBrowserViewModel?,
    private val content: (Int) -> Unit,
    private val changed3: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the flags change: their lowest bit is set before updateChangedFlags, while default
        // is passed through untouched.
        host.SortListModalBottomSheet(viewModel, content, p1, updateChangedFlags(changed3 or 1), default)
    }
}

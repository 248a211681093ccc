/*
 * Renders OperatorListForBrowser as the column content of a sheet for one file entry, passing the
 * item, two false flags and a FileBrowserActivityBrowserFileItem3_1 callback. That callback shares
 * showOperatorDialog and the view-model reference, so picking an operation closes the sheet and
 * reloads the current folder.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import com.cyladex.quickdlbrowser.page.OperatorListForBrowser
import kotlin.jvm.internal.Ref

class FileBrowserActivityBrowserFileItem3(
    private val item: FileInfoBean,
    private val `$dirty`: Int,
    private val activity: FileBrowserActivity,
    private val viewModelRef: Ref.ObjectRef<MgFileBrowserViewModel>,
    private val showOperatorDialog: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable"
    )
    override fun invoke(`$this$ModalBottomSheet`: ColumnScope, `$composer`: Composer, `$changed`: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            OperatorListForBrowser(
                item, false, false,
                FileBrowserActivityBrowserFileItem3_1(activity, viewModelRef, showOperatorDialog),
                `$composer`,
                FileInfoBean.`$stable` or 0x180 or (`$dirty` and 0xe), 2
            )
        }
    }

}

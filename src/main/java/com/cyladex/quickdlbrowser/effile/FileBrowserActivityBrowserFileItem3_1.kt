/*
 * Closes the operator sheet, then reloads the folder on top of the activity's folder stack.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import java.io.File
import kotlin.jvm.internal.Ref

class FileBrowserActivityBrowserFileItem3_1(
    private val activity: FileBrowserActivity,
    private val viewModelRef: Ref.ObjectRef<MgFileBrowserViewModel>,
    private val showOperatorDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showOperatorDialog.value = false
        val file = activity.mActivityViewMode.folderStack.peek()
        // viewModelRef.element must be set before this runs, or !! throws.
        viewModelRef.element!!.loadChildFiles(File(file.absolutePath), file)
    }

}

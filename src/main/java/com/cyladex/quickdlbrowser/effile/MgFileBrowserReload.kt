/*
 * Reloads the folder on top of the activity's folder stack into the view model, clearing the
 * selection first. The view model is read through the Ref on every call, so the callback works on
 * whatever instance the Ref holds at that moment, not one fixed at construction.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * @see FileBrowserActivity.MgFileBrowser
 */
class MgFileBrowserReload(
    private val viewModelRef: Ref.ObjectRef<MgFileBrowserViewModel>,
    private val host: FileBrowserActivity
) : () -> Unit {
    override fun invoke() {
        // Cleared before loading, so no selection is left over when the new children arrive.
        viewModelRef.element.clearSelection()
        val curEnteredFolder = host.mActivityViewMode.folderStack.peek()
        // A new File is built from the entry's absolutePath and passed together with the entry
        // itself.
        viewModelRef.element.loadChildFiles(
            File(curEnteredFolder.absolutePath), curEnteredFolder
        )
    }
}

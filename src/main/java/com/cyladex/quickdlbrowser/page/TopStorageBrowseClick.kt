/*
 * Storage-browse click handler: it sets selectedItemCode to 1, then opens the file browser if
 * storage permission is held, or requests that permission if not.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import com.cyladex.quickdlbrowser.utils.PermissionUtils

class TopStorageBrowseClick(private val context: Context) : () -> Unit {

    override fun invoke() {

        selectedItemCode = 1

        val perms = PermissionUtils.storagePermissions
        if(PermissionUtils.hasStoragePermission(context)) {
            // With permission already held, the code goes back to -1 before the browser starts.
            selectedItemCode = -1
            startToFileBrowserActivity(context)
        } else {
            // The context must be an Activity or this cast throws; TopStorageResetSelection sets
            // the code back to -1.
            PermissionUtils.requestStoragePermission(context as Activity, TopStorageResetSelection)
        }
    }
}

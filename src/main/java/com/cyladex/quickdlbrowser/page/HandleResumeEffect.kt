/*
 * Acts on a pending home-screen choice once the observed lifecycle state reaches ON_RESUME. The
 * shared selectedItemCode carries that choice between calls. A branch opens its screen only when
 * storage permission is held, then clears the code to -1 so the launch happens once. Without
 * permission the code is kept, so a later ON_RESUME tries again. ON_DESTROY is only logged.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.utils.PermissionUtils
import log.DebugLog

suspend fun handleResume(context: Context, lifecycleEvent: MutableState<Lifecycle.Event>){
    if (lifecycleEvent.value == Lifecycle.Event.ON_DESTROY) {
        DebugLog.log("homescreen:::ON_DESTROY")
    }

    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        // Codes map to targets: 1 opens the file browser, 2 to 9 open the media screen with a
        // category string, and 10 opens MgCheckFileActivity with Image. A value of -1, or any
        // other value, matches no branch and nothing opens.
        when (selectedItemCode) {
            1 -> {
                val permissions = PermissionUtils.storagePermissions
                // If permission is missing, nothing is launched and the code stays set. For
                // example, code 2 remains 2 until a resume where hasStoragePermission returns
                // true.
                if (PermissionUtils.hasStoragePermission(context)) {
                    startToFileBrowserActivity(
                        context
                    )
                    // Clearing the code to -1 stops the next ON_RESUME, such as returning from the
                    // opened screen, from launching it again.
                    selectedItemCode = -1
                }
            }

            2 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Image")
                    selectedItemCode = -1
                }
            }

            3 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Video")
                    selectedItemCode = -1
                }
            }

            4 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Music")
                    selectedItemCode = -1
                }
            }

            5 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Docs")
                    selectedItemCode = -1
                }
            }

            6 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Zip")
                    selectedItemCode = -1
                }
            }

            7 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "APK")
                    selectedItemCode = -1
                }
            }

            8 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Duplicate file")
                    selectedItemCode = -1
                }
            }

            9 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    startMediaActivity(context, "Large file")
                    selectedItemCode = -1
                }
            }


            10 -> {
                val permissions = PermissionUtils.storagePermissions
                if (PermissionUtils.hasStoragePermission(context)) {
                    // Unlike codes 2 to 9, this opens MgCheckFileActivity directly and passes the
                    // category under the MEDIA_TYPEKEY extra.
                    val intent = Intent(context, MgCheckFileActivity::class.java)
                    intent.putExtra("MEDIA_TYPEKEY", "Image")
                    context.startActivity(intent)
                    selectedItemCode = -1
                }
            }
        }
        // This is logged on every ON_RESUME, whether or not a screen was launched.
        DebugLog.log("homescreen:::ON_RESUME")
    }
}

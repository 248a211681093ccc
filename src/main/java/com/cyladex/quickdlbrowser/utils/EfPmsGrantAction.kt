/*
 * Builds a lambda that opens the all-files-access settings screen for this app. If that launch
 * throws, it opens the general all-files-access screen instead. In both cases it then sets
 * AppEF.showTimeThisOne.
 */
package com.cyladex.quickdlbrowser.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cyladex.quickdlbrowser.AppEF

internal fun efPmsGrantAction(
    mContext: Activity,
): () -> Unit = {
    try {
        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
        intent.addCategory("android.intent.category.DEFAULT")
        // The "package:" URI limits the settings screen to this app alone.
        intent.data = Uri.parse(String.format("package:%s", mContext.packageName))
        mContext.startActivity(intent)
    } catch (e: Exception) {
        val intent = Intent()
        // This intent has no package data, so the system shows its list of apps instead.
        intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
        mContext.startActivity(intent)
    }
    AppEF.showTimeThisOne = true
}

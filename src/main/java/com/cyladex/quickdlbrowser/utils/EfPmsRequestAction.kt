/*
 * Returns a lambda that requests the storage permissions in PermissionUtils, using request code 1.
 */
package com.cyladex.quickdlbrowser.utils

import android.app.Activity
import androidx.core.app.ActivityCompat

internal fun efPmsRequestAction(
    mContext: Activity,
): () -> Unit = {
    ActivityCompat.requestPermissions(mContext, PermissionUtils.storagePermissions, 1)
}

/*
 * When invoked, asks through ActivityCompat for the POST_NOTIFICATIONS permission for the stored
 * Activity, using request code 10044.
 */
package com.cyladex.quickdlbrowser.service

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

private class RequestNotificationPermissionDialog1(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            10044
        )
    }
}

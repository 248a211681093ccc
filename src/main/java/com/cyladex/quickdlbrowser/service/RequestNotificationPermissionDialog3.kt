/*
 * A private function object that, when invoked, passes its stored Activity to
 * StatusNotifier.openNotificationSettings.
 */
package com.cyladex.quickdlbrowser.service

import android.app.Activity

private class RequestNotificationPermissionDialog3(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        StatusNotifier.openNotificationSettings(activity)
    }
}

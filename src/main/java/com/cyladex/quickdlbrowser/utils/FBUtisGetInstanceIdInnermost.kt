/*
 * Calls initFirebase on the host application and swallows any Exception, so a failed start never
 * reaches the caller.
 */
package com.cyladex.quickdlbrowser.utils

import app.getHostApplication

internal class FBUtisGetInstanceIdInnermost {
    suspend fun invokeSuspend() {
        try {
            com.cyladex.quickdlbrowser.AppEF.getHostApplication().initFirebase()
        } catch (ignored : java.lang.Exception) {
        }
    }
}

/*
 * Follows the same flow for a second fixed document address: it checks for a VIEW handler first,
 * then launches in a new task, or prints a message when no handler exists.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Intent
import android.net.Uri
import app.AppContextHolder

object SettingContentOpenDocumentTwo : Function0<Unit> {
    override fun invoke() {
        val str = "https://docs.example/document/d/document-two/edit?usp=sharing"
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(str)
        if (intent.resolveActivity(AppContextHolder.appContext.packageManager) != null) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.appContext.startActivity(intent)
        } else {
            println("No application found to open URL: $str")
        }
    }
}

/*
 * Opens a second fixed web document address with an ACTION_VIEW intent from the application
 * context, or prints a notice when nothing resolves it.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Intent
import android.net.Uri
import app.AppContextHolder

internal object OpenDocumentTwo : () -> kotlin.Unit {
    override fun invoke() {
        val url = "https://docs.example/document/second/edit"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // Starting only after resolveActivity finds a handler keeps startActivity from throwing.
        if (intent.resolveActivity(AppContextHolder.appContext.packageManager) != null) {
            // A non-Activity context must start activities with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextHolder.appContext.startActivity(intent)
        } else {
            println("No application found to open URL: $url")
        }
    }

}

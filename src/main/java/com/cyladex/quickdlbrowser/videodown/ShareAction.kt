/*
 * Shares the current URL of the model's WebView as plain text through the system chooser. It does
 * nothing when that WebView or its URL is null, or when the URL is empty.
 */
package com.cyladex.quickdlbrowser.videodown

import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

class ShareAction(private val viewModelRef: Ref.ObjectRef<QBrowserModel>,private val contextRef: Ref.ObjectRef<Context>) : () -> Unit {
    override fun invoke() {
        val url = viewModelRef.element.webView?.url
        val context = contextRef.element
        if (!url.isNullOrEmpty()) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // A null title leaves the chooser with the system's default heading.
            val chooser = Intent.createChooser(shareIntent, null)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The chooser is started from the Context held in contextRef, not from an activity
            // field.
            context.startActivity(chooser)
        }
    }
}

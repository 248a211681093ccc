/*
 * Toggles a link for the current page. When the model's isCollected flag is set, it cancels the
 * link for activity.lastUrl and clears the flag. Otherwise it starts a link with a title, lastUrl
 * and the page icon URL, then sets the flag. With a WebView present, the start runs later inside
 * the evaluateJavascript result callback; without one, it runs at once.
 */
package com.cyladex.quickdlbrowser.videodown

import android.content.Context
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

class DownloadAction(
    private val viewModelRef: Ref.ObjectRef<QBrowserModel>,
    private val contextRef: Ref.ObjectRef<Context>,
    private val activity: VideoDownLoadActivity
) : () -> Unit {
    override fun invoke() {
        // isCollected works as a toggle: when set, this tap cancels the link and clears the flag
        // instead of starting one.
        if (viewModelRef.element.isCollected.value) {
            viewModelRef.element.cancelLink(contextRef.element, activity.lastUrl)
            viewModelRef.element.isCollected.value = false
            return
        }
        val webView = activity.webView
        if (webView != null) {
            // The callback runs after the script returns, so the link start and the flag change
            // happen after invoke has returned.
            webView.evaluateJavascript("document.title") { rawTitle ->
                activity.mWebViewTitle = activity.mWebViewTitle.trim('"')
                val title = if (!activity.mWebViewTitle.isNullOrEmpty()) activity.mWebViewTitle else activity.lastUrl
                val t = title ?: ""
                viewModelRef.element.startLink(contextRef.element, t, activity.lastUrl, activity.mWebViewIconUrl)
                viewModelRef.element.isCollected.value = true
            }
        } else {
            activity.mWebViewTitle = activity.mWebViewTitle.trim('"')
            val title3 = if (!activity.mWebViewTitle.isNullOrEmpty()) activity.mWebViewTitle else activity.lastUrl
            viewModelRef.element.startLink(contextRef.element, title3, activity.lastUrl, activity.mWebViewIconUrl)
            // Both branches set the flag once the link is started.
            viewModelRef.element.isCollected.value = true
        }
    }
}

/*
 * Moves the activity's WebView forward one page, and does nothing without a WebView or forward
 * history.
 */
package com.cyladex.quickdlbrowser.videodown

class GoForwardAction(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        val wv = activity.webView
        if (wv != null) {
            if (wv.canGoForward()) {
                activity.webView?.goForward()
            }
        }
    }
}

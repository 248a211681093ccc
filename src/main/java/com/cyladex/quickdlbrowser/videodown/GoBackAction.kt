/*
 * Moves the activity's WebView back one page, and does nothing without a WebView or back history.
 */
package com.cyladex.quickdlbrowser.videodown

class GoBackAction(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        val wv = activity.webView
        if (wv != null) {
            if (wv.canGoBack()) {
                activity.webView?.goBack()
            }
        }
    }
}

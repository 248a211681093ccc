package com.cyladex.quickdlbrowser.videodown

class FinishAction(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        // Ends the activity outright, without stepping back through WebView history.
        activity.finish()
    }
}

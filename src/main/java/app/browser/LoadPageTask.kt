package app.browser

import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import kotlin.jvm.internal.Ref

class LoadPageTask(
    private val viewModelRef: Ref.ObjectRef<out Any?>,
    private val activity: VideoDownLoadActivity,
    private val url: String
) : Runnable {
    /**
     * Runs on the main looper and reads the activity's page title and icon when it runs, not when it was
     * posted.
     */
    override fun run() {
        val viewModel = viewModelRef.element as QBrowserModel
        viewModel.fetchTitleAndSave(activity.webView, url, activity.mWebViewTitle, activity.mWebViewIconUrl)
    }
}

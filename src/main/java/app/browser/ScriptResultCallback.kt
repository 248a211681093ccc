package app.browser

import android.content.Context
import android.webkit.ValueCallback
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import kotlin.jvm.internal.Ref

class ScriptResultCallback(
    private val viewModelRef: Ref.ObjectRef<out Any?>,
    private val contextRef: Ref.ObjectRef<out Any?>,
    private val activity: VideoDownLoadActivity
) : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        // Script results arrive JSON-encoded, so a string keeps its double quotes; only
        // The stored title is stripped, startLink gets the raw value.
        activity.mWebViewTitle = value.trim('"')
        val viewModel = viewModelRef.element as QBrowserModel
        val context = contextRef.element as Context
        viewModel.startLink(context, value, activity.lastUrl, activity.mWebViewIconUrl)
        viewModel.isCollected.value = true
    }
}

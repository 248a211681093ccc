/*
 * After the WebView is created, stores it on the activity. It then loads the search text only if
 * no URL has been loaded yet, so a reused view keeps its page.
 */
package com.cyladex.quickdlbrowser.videodown

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class WebViewPostCreate(private val activity:VideoDownLoadActivity,
                        private val lastLoadUrl:Ref.ObjectRef<MutableState<String>>):
    (WebView) -> Unit {
    override fun invoke(it:WebView){
        activity.webView = it
        if (lastLoadUrl.element.value.isEmpty()) {
            it.loadUrl(activity.videoModel.searchText.value)
        }
    }
}

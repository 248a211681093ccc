/*
 * Builds the AndroidView for the browser by reusing the WebView that was passed in. It sizes the
 * view to fill its parent, applies the shared configuration, and attaches the navigation and
 * chrome clients. Those clients share the activity, the model reference and the last-loaded URL
 * state.
 */
package com.cyladex.quickdlbrowser.videodown

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.browser2.BrowserChromeClient
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref
import app.browser.BrowserWebViewClient

class WebViewFactory(private val webView:WebView?, private val activity:VideoDownLoadActivity,
                     private val browserModel:Ref.ObjectRef<QBrowserModel>,
                     private val lastLoadUrl:Ref.ObjectRef<MutableState<String>>,
                     private val context: Ref.ObjectRef<Context>):
    (Context) -> WebView {
    override fun invoke(it:Context):WebView {
        // This throws if no WebView was supplied. The Context argument is never used to build a
        // new view.
        val view = webView!!
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        AppUtilsQB.configureWebView(view)
        // Handles page navigation events
        view.webViewClient = BrowserWebViewClient(lastLoadUrl, activity, browserModel, context)
        // The chrome client gets the model currently held in the reference, so it won't see a
        // later replacement. The web view client gets the reference itself.
        view.webChromeClient = BrowserChromeClient(activity, browserModel.element)
        return view
    }
}

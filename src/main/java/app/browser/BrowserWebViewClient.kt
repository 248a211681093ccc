/*
 * Connects a WebView to the activity and to a browser model and context, which are read from
 * Ref.ObjectRef holders at each callback. When a page starts loading, progress is reset to 0. When
 * it finishes, the class records the WebView, URL, progress and navigation flags, then posts a
 * title fetch for later. Every http(s) resource request is checked for a video file extension, and
 * matches are queued on the activity without changing the response. Navigation sends intent: URIs
 * to other apps and two custom schemes to the activity, and lets the WebView handle everything
 * else.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.log.DebugLog
import app.media.VideoExtensions
import com.cyladex.quickdlbrowser.bean.DetectedVideoInfo
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import java.net.URISyntaxException
import kotlin.jvm.internal.Ref

/**
 * The holders are read when each callback fires, not at construction, so the element they hold at
 * that moment is the one used; a wrong element type fails the casts with ClassCastException.
 */
class BrowserWebViewClient(
    private val urlState: Ref.ObjectRef<MutableState<String>>,
    private val activity: VideoDownLoadActivity,
    private val browserModelRef: Ref.ObjectRef<out Any?>,
    private val contextRef: Ref.ObjectRef<out Any?>
) : WebViewClient() {
    override fun onPageFinished(webView: WebView, str: String) {
        super.onPageFinished(webView, str)
        // activity.webView is set here, before the delayed task is posted, because that task reads
        // activity.webView when it runs.
        activity.webView = webView
        activity.lastUrl = str
        urlState.element.value = str
        val model = browserModelRef.element as QBrowserModel
        model.progress.value = 100.0f
        model.canGoBack.value = webView.canGoBack()
        model.canGoForward.value = webView.canGoForward()
        model.setStartState(contextRef.element as Context, str)
        // A fresh main-looper Handler posts the title fetch 100 ms after the finish callback, with
        // the finished URL captured now.
        Handler(Looper.getMainLooper()).postDelayed(LoadPageTask(browserModelRef, activity, str), 100L)
    }

    override fun onPageStarted(webView: WebView, str: String, bitmap: Bitmap?) {
        super.onPageStarted(webView, str, bitmap)
        // lastUrl is set at load start so resources intercepted while this page loads are tagged
        // with its URL.
        activity.lastUrl = str
        (browserModelRef.element as QBrowserModel).progress.value = 0.0f
    }

    /**
     * Both branches cancel, so every SSL error aborts the load whatever primaryError holds.
     */
    override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        when (sslError.primaryError) {
            0, 1, 2, 3 -> sslErrorHandler.cancel()
            else -> sslErrorHandler.cancel()
        }
    }

    /**
     * Every path returns the base result, so detection only records URLs and never replaces a
     * response.
     */
    override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        val uri = webResourceRequest.url.toString()
        Log.d("overload==", uri)
        if (!uri.startsWith("http") && !uri.startsWith("https")) {
            return super.shouldInterceptRequest(webView, webResourceRequest)
        }
        val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri)
        val containsVideoExtension = VideoExtensions.extensions.any {
            !TextUtils.isEmpty(fileExtensionFromUrl) && fileExtensionFromUrl.contains(it)
        }

        return if (containsVideoExtension) {
            // The entry pairs the resource URL with the page URL and title the activity holds at
            // this moment.
            activity.taskQueue.add(DetectedVideoInfo(uri, activity.lastUrl, activity.mWebViewTitle))
            Log.d("MainActivity", "shouldOverrideUrlLoading detectTaskUrlList.add(url):$uri")
            super.shouldInterceptRequest(webView, webResourceRequest)
        } else {
            super.shouldInterceptRequest(webView, webResourceRequest)
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView, str: String): Boolean {
        DebugLog.log("overload", "==$str")
        if (!str.startsWith("http") && !str.startsWith("https")) {
            // Non-http URLs are consumed without loading anything.
            return true
        }
        urlState.element.value = str
        // The URL is loaded by hand and true is returned, so the WebView does not also load it.
        webView.loadUrl(str)
        return true
    }

    override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
        val uri: Uri? = webResourceRequest.url
        val scheme = uri?.scheme
        uri?.host
        if (scheme != null && uri != null) {
            when (scheme) {
                "intent" -> {
                    val intentString = uri.toString()
                    val selectorIndex = if (intentString.contains("S.browser_fallback_url")) {
                        intentString.indexOf("S.browser_fallback_url")
                    } else {
                        -1
                    }
                    val selector = if (intentString.contains(";end")) {
                        intentString.indexOf(";end")
                    } else {
                        -1
                    }
                    if (selectorIndex >= 0 && selector >= selectorIndex) {
                        intentString.substring(selectorIndex, selector)
                    }
                    try {
                        // Component and selector are cleared and BROWSABLE is added, so only
                        // activities declaring that category can receive the parsed intent.
                        val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        )
                        activity.startActivity(intent)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                "jump", "baiduboxapp" -> {
                    // These schemes go to the activity and are never loaded by the WebView.
                    activity.openUrl(uri)
                    return true
                }
            }
        }
        // Any other scheme, or a missing URL, updates the address state before deferring to the
        // base handling.
        urlState.element.value = uri.toString()
        return super.shouldOverrideUrlLoading(webView, webResourceRequest)
    }
}

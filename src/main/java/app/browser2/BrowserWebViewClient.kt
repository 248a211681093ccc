/*
 * Routes WebView navigation, mirrors page load state into the shared model and rejects any page
 * with a TLS certificate error. Links with the https scheme get default WebView handling, two
 * custom schemes are handed to the activity's openInExternalApp, and intent: links are launched as
 * Android intents. Page start resets progress to 0; page finish sets it to 100, stores the view
 * and URL on the activity, updates back/forward flags, and posts a RefreshUrlRunnable that later
 * reads those activity fields. The model is always reached through the ObjectRef's element, so
 * each callback uses whatever model the holder points to at that moment.
 */
package app.browser2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import java.net.URISyntaxException
import kotlin.jvm.internal.Ref

public class BrowserWebViewClient(private val activity: QuickBrowserActivity, private val viewModel:Ref.ObjectRef<QBrowserModel> , private val context: Context) : WebViewClient() {

    /***
        for intercepting JS links
     */


    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // This string-only overload shows the URL in the search field and loads it on the same
        // view; returning true stops WebView from loading it a second time.
        viewModel.element.searchText.value = url
        view.loadUrl(url)
        return true
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // The URL or its scheme may be null; a null scheme skips the when block and goes to the
        // default handling at the end.
        val uri = request.url
        val scheme = uri?.scheme
        val host : String? = uri?.host
        if (scheme != null) {
            when(scheme) {
                "https" -> {
                    // Falls through to the default handling below
                }
                "jump" -> {
                    activity.openInExternalApp(uri)
                    return true
                }
                "baiduboxapp" -> {
                    activity.openInExternalApp(uri)
                    return true
                }
                "intent" -> {
                    val link = uri.toString()
                    if (link.contains("S.browser_fallback_url") && link.indexOf(";end") >= link.indexOf("S.browser_fallback_url")) {
                        val start = link.indexOf("S.browser_fallback_url")
                        val end = link.indexOf(";end")
                        val ret = link.substring(start, end)
                    }
                    try {
                        // URI_INTENT_SCHEME parses the intent: link form. Clearing the component
                        // and selector and adding CATEGORY_BROWSABLE means the target is resolved
                        // from the intent's action, data and categories, not from a class named in
                        // the link.
                        val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        activity.startActivity(intent)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }
                else -> {
                    // Schemes not listed above, such as http, get WebView's default handling.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val finishTime = System.currentTimeMillis();
        // RefreshUrlRunnable reads webView, and ResolveDownloadCallback reads pageUrl, so these
        // must be set before the runnable is posted.
        activity.webView = view
        activity.pageUrl = url
        viewModel.element.progress.value = 100f
        viewModel.element.canGoBack.value = view.canGoBack()
        viewModel.element.canGoForward.value = view.canGoForward()
        viewModel.element.setStartState(context, url)
        // The runnable runs on the main thread about 100 ms after this callback returns. It reads
        // the activity's view, title and name at that later time, but the URL is the one captured
        // here.
        Handler(Looper.getMainLooper()).postDelayed(RefreshUrlRunnable(viewModel, activity,url),100)
        view.requestFocus();
     }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Every branch, including else, cancels, so a page with any certificate error is never
        // loaded.
        when(error.getPrimaryError()) {
            SslError.SSL_UNTRUSTED -> handler.cancel()
            SslError.SSL_EXPIRED -> handler.cancel()
            SslError.SSL_IDMISMATCH -> handler.cancel()
            SslError.SSL_NOTYETVALID -> handler.cancel()
            else -> handler.cancel()
        }
    }
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {

        super.onReceivedError(view, request, error)
     }
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val startTime = System.currentTimeMillis();
        // Resetting to 0 here lets onPageFinished's value of 100 mark the end of this load.
        viewModel.element.progress.value = 0f
    }

}

/*
 * Hosts one WebView inside a Compose screen and drives it from intents, an address bar and a
 * bottom row of buttons. onCreate builds and wires the WebView before setContent, so the
 * composables, the back callback and the view model all share that one instance. The launch
 * intent's data URI, and any later one delivered to onNewIntent, both go through loadAddress.
 * Tapping the address text starts SearchInputActivity with request code 10001, and its KEY_URL
 * answer is turned into an address by the view model and loaded. The UI reads the view model's
 * searchText, progress, canGoBack, canGoForward and isCollected states.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.browser2.BrowserChromeClient
import app.browser2.BrowserWebViewClient
import app.browser2.DownloadStarter
import app.browser2.ResolveDownloadCallback
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

/**
 * The in-app browser: opens the URL of an ACTION_VIEW intent, with an address bar that goes to the
 * search input screen, a progress bar and back/forward/home/share/star.
 */
class QuickBrowserActivity : ComponentActivity() {

    /**
     * Created in onCreate and shared by every button, the back callback and the AndroidView.
     * Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    /**
     * Set by loadAddress. It is sent to the search input screen, and the star toggle uses it when
     * un-starring.
     */
    var pageUrl: String = ""

    // The chrome client writes these; the history row reads them as pageTitle/pageName.
    @JvmField var mWebViewTitle: String = ""
    @JvmField var mWebViewIconUrl: String = ""
    var pageTitle: String
        get() = mWebViewTitle
        set(value) { mWebViewTitle = value }
    var pageName: String
        get() = mWebViewIconUrl
        set(value) { mWebViewIconUrl = value }

    /**
     * viewModels() creates the model lazily, scoped to this activity, so it survives configuration
     * changes while the WebView is rebuilt in each onCreate.
     */
    private val viewModel: QBrowserModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than inside a composable, so recomposition never recreates it; the
        // AndroidView factory just returns this instance.
        webView = WebView(this)
        AppUtilsQB.configureWebView(webView)
        // BrowserWebViewClient receives the model wrapped in a Ref.ObjectRef, and the activity is
        // passed as both its first and third argument.
        val modelRef = Ref.ObjectRef<QBrowserModel>().apply { element = viewModel }
        webView.webViewClient = BrowserWebViewClient(this, modelRef, this)
        webView.webChromeClient = BrowserChromeClient(this, viewModel)
        webView.setDownloadListener(DownloadStarter(this))
        // Hands the view model the same WebView instance that the activity and the composables
        // use.
        viewModel.webView = webView
        // Registered with this activity as lifecycle owner and enabled from the start. System back
        // first walks the WebView history, and it finishes the activity only when there is nothing
        // to go back to.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // The content is set before the intent URL loads. loadAddress acts on the WebView
        // directly, so it does not wait for the composition.
        setContent { BrowserScreen() }
        openIntentUrl(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent, and then that intent's URL
        // replaces the current page.
        setIntent(intent)
        openIntentUrl(intent)
    }

    private fun openIntentUrl(intent: Intent?) {
        // A null intent, or one without a data URI, loads nothing and leaves the current page as
        // it is.
        val url = intent?.data?.toString() ?: return
        loadAddress(url)
    }

    /**
     * Single entry point for loading: it records the address in pageUrl, shows it in the address
     * bar through searchText, then asks the WebView to load it.
     */
    fun loadAddress(url: String) {
        pageUrl = url
        viewModel.searchText.value = url
        webView.loadUrl(url)
    }

    /** Hands the link to an installed app other than a browser; nothing happens if there is none. */
    fun openInExternalApp(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // The non-browser flag is added only on API 30 (R) and later; on older versions the
            // system chooses among all handlers of the URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** The address bar: the search input screen edits the address and answers under "KEY_URL". */
    private fun openSearchInput() {
        val intent = Intent(this, SearchInputActivity::class.java)
        intent.putExtra("KEY_URL", pageUrl)
        // onActivityResult checks for request code 10001.
        startActivityForResult(intent, 10001)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val text = data?.getStringExtra("KEY_URL")
        // Only an OK result for request 10001 with a non-empty KEY_URL loads anything. A cancel or
        // an empty answer keeps the current page.
        if (requestCode == 10001 && resultCode == RESULT_OK && !text.isNullOrEmpty()) {
            // getInputUrlResult returns a pair. Its second element is the address that gets
            // loaded; its first element is not used here.
            loadAddress(viewModel.getInputUrlResult(resources, text).second)
        }
    }

    private fun toggleStar() {
        // Un-starring removes pageUrl through cancelLink and clears the flag at once. Starring
        // instead evaluates document.title in the page and hands the script result to
        // ResolveDownloadCallback, together with the model and a context reference; isCollected is
        // not set in this method.
        if (viewModel.isCollected.value) {
            viewModel.cancelLink(this, pageUrl)
            viewModel.isCollected.value = false
        } else {
            val contextRef = Ref.ObjectRef<android.content.Context>().apply { element = this@QuickBrowserActivity }
            webView.evaluateJavascript("document.title",
                ResolveDownloadCallback(this, Ref.ObjectRef<QBrowserModel>().apply { element = viewModel }, contextRef))
        }
    }

    private fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Shares the WebView's current URL rather than pageUrl. A null chooser title leaves the
        // heading to the system.
        shareIntent.putExtra(Intent.EXTRA_TEXT, webView.url)
        startActivity(Intent.createChooser(shareIntent, null))
    }

    @androidx.compose.runtime.Composable
    private fun BrowserScreen() {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            // Shows the address, or the search hint when searchText is empty. The whole field acts
            // as a button that opens the search input screen; it is not an editable text field.
            Text(
                viewModel.searchText.value.ifEmpty { stringResource(R.string.search_hint) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                    .background(Color(0xFFF4F4F4), RoundedCornerShape(15.dp))
                    .clickable { openSearchInput() }.padding(12.dp),
                color = colorResource(R.color.c_2e2e2e), fontSize = 14.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Progress is read on a 0–100 scale and drawn as a fraction, so 40 becomes 0.4. The
            // bar disappears once progress reaches 100.
            val progress = viewModel.progress.value
            if (progress < 100f) {
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth().height(2.dp))
            }
            // The WebView fills the height left between the address bar and the button row.
            AndroidView(factory = { webView }, modifier = Modifier.weight(1f).fillMaxWidth())
            Row(
                Modifier.fillMaxWidth().height(55.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows the view model's canGoBack state, but the tap checks the
                // WebView's own history before going back. The forward button below works the same
                // way.
                NavIcon(if (viewModel.canGoBack.value) R.mipmap.ic_forward_back else R.mipmap.ic_forward_back_none) {
                    if (webView.canGoBack()) webView.goBack()
                }
                NavIcon(if (viewModel.canGoForward.value) R.mipmap.ic_forward_next else R.mipmap.ic_forward_next_none) {
                    if (webView.canGoForward()) webView.goForward()
                }
                // Home finishes the activity, which returns to the screen that started it.
                NavIcon(R.mipmap.ic_foeward_home) { finish() }
                NavIcon(R.mipmap.ic_forward_share) { share() }
                NavIcon(if (viewModel.isCollected.value) R.mipmap.ic_forward_cor_select else R.mipmap.ic_forward_collect) {
                    toggleStar()
                }
                NavIcon(R.mipmap.ic_home_bookmark) {
                    startActivity(Intent(this@QuickBrowserActivity, BookMarksActivity::class.java))
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun NavIcon(res: Int, onClick: () -> Unit) {
        Image(painterResource(res), "", modifier = Modifier.clickable(onClick = onClick))
    }
}

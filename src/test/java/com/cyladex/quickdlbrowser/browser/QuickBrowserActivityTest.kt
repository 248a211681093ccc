/*
 * Walks the browser screen and the search input screen the way a user reaches them, starting from
 * a home tile or the search hint. Each test opens QuickBrowserActivity with the intent the
 * Facebook tile started. It then feeds the shadow WebView's clients events such as progress, page
 * finished, downloads and link loads, and checks the semantics tree, started intents and the Room
 * tables for history and starred pages. Results from SearchInputActivity are produced for real and
 * handed back through receiveResult, so the caller's result handling is exercised.
 */
package com.cyladex.quickdlbrowser.browser

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.EngineSelectDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.Touch
import com.cyladex.quickdlbrowser.webRequest
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import com.cyladex.quickdlbrowser.sqldb.StartData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The browser screen and the search input screen, reached from the home tab as a user does. */
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class QuickBrowserActivityTest {
    /**
     * A getter, so every use reads the current application context of the running test.
     */
    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()

    /** Start, tap the Facebook tile, open the browser screen with the intent the tile started. */
    private fun openFacebookTile(): ActivityScenario<QuickBrowserActivity> {
        // Filled inside onActivity and read after it; the !! on launch fails the test if the tile
        // press started nothing.
        var intent: Intent? = null
        StartPath.runToMain().onActivity { main ->
            Touch.waitFor(main, "Facebook")
            Touch.press(main, match = Touch.text("Facebook"))
            intent = shadowOf(main).nextStartedActivity
        }
        // The idle after launch lets the first load and the composition happen before a test
        // inspects the WebView.
        return ActivityScenario.launch<QuickBrowserActivity>(intent!!).also { StartPath.idle(500) }
    }

    /**
     * Polls read every 50 ms for up to 10 s and returns the last value even when done never held,
     * so the caller's own assert decides pass or fail.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        val end = System.currentTimeMillis() + 10_000
        while (!done(value) && System.currentTimeMillis() < end) { Touch.settle(50); value = read() }
        return value
    }

    /**
     * Blocks on the DAO's full list and keeps only rows for this URL.
     */
    private fun history(url: String) = runBlocking { RetryEventDatabase.getInstance(ctx).historyDataDao().getAll() }
        .filter { it.historyURL == url }

    private fun starred(url: String) = runBlocking { RetryEventDatabase.getInstance(ctx).startDataDao().getAll() }
        .filter { it.startURL == url }

    /**
     * Invokes the node's click action directly; both !! throw if the node has no click action.
     */
    private fun SemanticsNode.click() = config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()

    /** Clickable images without a description, in screen order (the browser's bottom bar). */
    private fun icons(activity: Activity) = Touch.all(activity) {
        // Clickable nodes matched by Touch.described(""), as the helper's doc states.
        it.config.getOrNull(SemanticsActions.OnClick) != null && Touch.described("")(it)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.browserpage"])
    fun tileUrlLoadsWithProgressAndAFinishedPageLeavesOneHistoryRowWithItsTitle() {
        // The same URL the Facebook tile opens, so the first load and the history rows can be
        // matched against it.
        val url = "https://www.facebook.com"
        openFacebookTile().onActivity { browser ->
            assertEquals(url, shadowOf(browser.webView).lastLoadedUrl)
            // A progress of 40 must show as a single progress bar whose current value is 0.4, i.e.
            // 40 / 100.
            shadowOf(browser.webView).webChromeClient.onProgressChanged(browser.webView, 40)
            StartPath.idle(100)
            assertEquals(1, Touch.all(browser) { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.4f }.size)
            // The title is set before the page finishes, so the history row written on finish can
            // carry it.
            shadowOf(browser.webView).webChromeClient.onReceivedTitle(browser.webView, "Facebook")
            shadowOf(browser.webView).setCanGoBack(true)
            // The page finishes twice for the same URL, and each round waits until a history row
            // exists before the next one.
            repeat(2) {
                shadowOf(browser.webView).webViewClient.onPageFinished(browser.webView, url)
                StartPath.idle(150)
                waitFor<List<HistoryData>>({ history(url) }) { it.isNotEmpty() }
            }
            StartPath.idle(100)
            // Once the page has finished, no progress bar may be left in the tree.
            assertEquals(0, Touch.all(browser) { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }.size)
            assertTrue(ViewModelProvider(browser)[QBrowserModel::class.java].canGoBack.value)
        }
        // The wait asks for more than one row, so it ends early only if a duplicate was written;
        // otherwise it runs the full 10 s. The assert then requires exactly one row, titled
        // Facebook.
        val rows = waitFor({ history(url) }) { it.size > 1 }
        assertEquals(listOf("Facebook"), rows.map(HistoryData::title))
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.browserstar"])
    fun starSavesThePageWithItsScriptTitleAndUnstarRemovesIt() {
        val url = "https://www.facebook.com"
        openFacebookTile().onActivity { browser ->
            icons(browser)[4].click()
            assertEquals("document.title", shadowOf(browser.webView).lastEvaluatedJavascript)
            // The callback gets the title as a JSON string literal, quotes included; the saved
            // name must be the unquoted text.
            shadowOf(browser.webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"Facebook\"")
            assertEquals(listOf("Facebook"), waitFor({ starred(url) }) { it.isNotEmpty() }.map(StartData::startName))
            // A short settle before tapping again so the star's state reflects the saved row; the
            // second tap must delete it.
            Touch.settle(100)
            icons(browser)[4].click()
            assertEquals(emptyList<StartData>(), waitFor({ starred(url) }) { it.isEmpty() })
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.browserdownload"])
    fun pageDownloadGoesToTheDownloadManager() {
        openFacebookTile().onActivity { browser ->
            shadowOf(browser.webView).downloadListener.onDownloadStart(
                "https://example.com/a.pdf", "agent", "attachment; filename=a.pdf", "application/pdf", 10L)
            // The download must be handed to the system DownloadManager as exactly one request.
            val manager = browser.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            assertEquals(1, shadowOf(manager).requestCount)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.browserlinks"])
    fun intentAndJumpLinksLeaveTheAppAndBackGoesBackInThePage() {
        openFacebookTile().onActivity { browser ->
            fun request(link: String) = webRequest(link, byTap = true)
            val client = shadowOf(browser.webView).webViewClient
            assertTrue(client.shouldOverrideUrlLoading(browser.webView,
                request("intent://scan/#Intent;scheme=zxing;package=com.example.scan;end")))
            val app = shadowOf(browser).nextStartedActivity
            assertEquals("zxing://scan/", app.dataString)
            assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE))
            // An unknown custom scheme is started as is, with the link as its data.
            assertTrue(client.shouldOverrideUrlLoading(browser.webView, request("jump://open?id=1")))
            assertEquals("jump://open?id=1", shadowOf(browser).nextStartedActivity.dataString)
            // An intent: URL with a fallback is still claimed by the client; what it started is
            // then cleared so the next check sees only the https link's effect.
            assertTrue(client.shouldOverrideUrlLoading(browser.webView,
                request("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fexample.org")))
            shadowOf(browser).clearNextStartedActivities()
            // A plain https link starts no activity and is loaded in the WebView instead.
            client.shouldOverrideUrlLoading(browser.webView, request("https://example.org/a"))
            assertNull(shadowOf(browser).nextStartedActivity)
            assertEquals("https://example.org/a", shadowOf(browser.webView).lastLoadedUrl)

            // Back goes back inside the page while the WebView can go back, and finishes the
            // activity once it cannot.
            shadowOf(browser.webView).setCanGoBack(true)
            browser.onBackPressedDispatcher.onBackPressed()
            assertEquals(1, shadowOf(browser.webView).goBackInvocations)
            shadowOf(browser.webView).setCanGoBack(false)
            browser.onBackPressedDispatcher.onBackPressed()
            assertTrue(browser.isFinishing)
        }
    }

    /** Types into the search input screen's field and submits from the keyboard; gives its result. */
    private fun submitSearchInput(intent: Intent, text: String): Intent {
        // Launched for result so the test can read what the screen returns when it finishes.
        val input = ActivityScenario.launchActivityForResult<SearchInputActivity>(intent)
        StartPath.idle(300)
        input.onActivity { screen ->
            val field = Touch.all(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == "url_input" }.single()
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            StartPath.idle(100)
            // The field is looked up again after the text is set, so the IME action is taken from
            // the current tree and submits the new text.
            Touch.all(screen) { it.config.getOrNull(SemanticsProperties.TestTag) == "url_input" }.single()
                .config[SemanticsActions.OnImeAction].action!!.invoke()
        }
        // Submitting must finish the screen with RESULT_OK; its result data is the answer handed
        // back to the caller.
        assertEquals(Activity.RESULT_OK, input.result.resultCode)
        return input.result.resultData
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.browseraddress"])
    fun addressBarEditsThroughTheSearchInputAndLoadsTheAnswer() {
        openFacebookTile().onActivity { browser ->
            StartPath.clickText(browser, "https://www.facebook.com")
            val request = shadowOf(browser).nextStartedActivityForResult
            assertEquals(10001, request.requestCode)
            assertEquals("https://www.facebook.com", request.intent.getStringExtra("KEY_URL"))
            val answer = submitSearchInput(request.intent, "example.org")
            shadowOf(browser).receiveResult(request.intent, Activity.RESULT_OK, answer)
            assertEquals("https://example.org", shadowOf(browser.webView).lastLoadedUrl)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.searchinput"])
    fun homeSearchInputReturnsTheTextKeepsItInRecentsAndMainOpensTheEngineSearch() {
        StartPath.runToMain().onActivity { main ->
            StartPath.clickText(main, main.getString(R.string.search_hint))
            val request = shadowOf(main).nextStartedActivityForResult
            val answer = submitSearchInput(request.intent, "cats dogs")
            assertEquals("cats dogs", answer.getStringExtra("KEY_URL"))
            // Submitting also saves the text in recents, where each entry is followed by "_|*|_".
            assertEquals("cats dogs_|*|_", DataCacheUtils.readStringData("KEY_HISTORY_HIS", ""))
            // Main turns the returned text into a search: the space is encoded as %20 in the
            // engine URL it opens in the browser screen.
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, answer)
            val browser = shadowOf(main).nextStartedActivity
            assertEquals(QuickBrowserActivity::class.java.name, browser.component?.className)
            assertEquals("https://www.google.com/search?q=cats%20dogs", browser.dataString)

            // Opened again: the recent row is listed; the engine logo opens the engine dialog,
            // the trash empties the list and a tapped row comes back as the answer.
            val again = ActivityScenario.launchActivityForResult<SearchInputActivity>(request.intent)
            StartPath.idle(300)
            again.onActivity { screen ->
                Touch.waitFor(screen, "cats dogs")
                // The first bar icon is the engine logo and must open EngineSelectDialog; it is
                // dismissed so the last icon (the trash) can be tapped.
                icons(screen).first().click()
                assertTrue(ShadowDialog.getLatestDialog() is EngineSelectDialog)
                ShadowDialog.getLatestDialog().dismiss()
                icons(screen).last().click()
                assertEquals("", DataCacheUtils.readStringData("KEY_HISTORY_HIS", ""))
            }
            // Recents are seeded directly so the third launch has a known row to tap.
            DataCacheUtils.saveSyncStringData("KEY_HISTORY_HIS", "news_|*|_")
            val third = ActivityScenario.launchActivityForResult<SearchInputActivity>(request.intent)
            StartPath.idle(300)
            third.onActivity { screen ->
                Touch.waitFor(screen, "news")
                StartPath.clickText(screen, "news")
            }
            // Tapping a recent row finishes the screen with that text as the answer, without
            // typing.
            assertEquals("news", third.result.resultData.getStringExtra("KEY_URL"))
        }
    }

    @Test
    fun typedTextBecomesUrlOrEngineSearch() {
        // Built directly without an activity, since getInputUrlResult only needs the typed text
        // here.
        val model = QBrowserModel()
        assertEquals("https://example.com", model.getInputUrlResult(null, "example.com").second)
        assertEquals("https://a.org/x", model.getInputUrlResult(null, "https://a.org/x").second)
        assertEquals("https://www.google.com/search?q=cats%20dogs", model.getInputUrlResult(null, "cats dogs").second)
    }
}

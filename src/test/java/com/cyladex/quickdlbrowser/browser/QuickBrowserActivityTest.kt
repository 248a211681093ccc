package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class QuickBrowserActivityTest {

    @Test
    fun viewIntentLoadsUrlAndFinishedPageLeavesOneHistoryRow() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val url = "https://example.com/page"
        val intent = Intent(ctx, QuickBrowserActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))
        ActivityScenario.launch<QuickBrowserActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)
                activity.webView.webChromeClient!!.onReceivedTitle(activity.webView, "Example")
                repeat(2) {
                    shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, url)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
                    waitForHistory(ctx, url)
                }
            }
        }
        val rows = waitForHistory(ctx, url)
        assertEquals(1, rows.size)
        assertEquals("Example", rows[0].title)
    }

    private fun waitForHistory(ctx: Context, url: String): List<HistoryData> {
        val dao = RetryEventDatabase.getInstance(ctx).historyDataDao()
        var rows = emptyList<HistoryData>()
        for (i in 0 until 50) {
            rows = runBlocking { dao.getAll() }.filter { it.historyURL == url }
            if (rows.isNotEmpty()) break
            Thread.sleep(50)
        }
        return rows
    }

    @Test
    fun typedTextBecomesUrlOrEngineSearch() {
        val model = QBrowserModel()
        assertEquals("https://example.com", model.getInputUrlResult(null, "example.com").second)
        assertEquals("https://a.org/x", model.getInputUrlResult(null, "https://a.org/x").second)
        assertEquals("https://www.google.com/search?q=cats%20dogs", model.getInputUrlResult(null, "cats dogs").second)
    }
}

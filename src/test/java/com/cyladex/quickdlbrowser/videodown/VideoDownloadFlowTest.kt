package com.cyladex.quickdlbrowser.videodown

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.browser.BrowserWebViewClient
import app.browser2.BrowserChromeClient
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.service.DownloadForegroundService
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import kotlinx.coroutines.runBlocking
import com.cyladex.quickdlbrowser.videodown.VideoScreen.click
import com.cyladex.quickdlbrowser.videodown.VideoScreen.text
import com.cyladex.quickdlbrowser.videodown.VideoScreen.texts
import com.cyladex.quickdlbrowser.videodown.VideoScreen.type
import com.cyladex.quickdlbrowser.videodown.VideoScreen.waitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Issue 8: the video screen reached from the home tile, each job as a user drives it. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDownloadFlowTest {
    private val body = ByteArray(50_000) { (it % 251).toByte() }
    private val server = MockWebServer().apply {
        // Videos on 127.0.0.1.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().apply {
                if (request.method == "HEAD") setHeader("Content-Length", body.size) else setBody(Buffer().write(body))
            }
        }
    }

    @After
    fun stop() = server.shutdown()

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Home card: a typed link, then the search icon, shows the in-page browser with it. */
    private fun openBrowser(url: String) {
        type(url)
        VideoScreen.clickBesideField()
    }

    /** The page asks for a video: the badge counts it and opens the detected-videos sheet. */
    private fun detectVideo(activity: VideoDownLoadActivity) {
        openBrowser("https://example.com/")
        val client = shadowOf(activity.webView).webViewClient
        client.shouldInterceptRequest(activity.webView, request(server.url("/media/clip.mp4").toString()))
        client.shouldInterceptRequest(activity.webView, request(server.url("/media/page.html").toString()))
        assertTrue(waitUntil { activity.videoModel.videoCount.value == 1 })
        VideoScreen.tap(activity, VideoScreen.nodes(unmerged = true) { it.text("1") }.first())
        assertTrue(waitUntil { "clip.mp4" in texts() })
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videohome"])
    fun homePageOpensGuideAndTypedLinkInPageBrowser() {
        VideoScreen.open().onActivity { a ->
            click(text = a.getString(R.string.haotodownload))
            assertEquals(DownLoadGuideActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
            openBrowser("https://example.com/page")
            assertTrue(texts().toString(), a.videoModel.isShowBrowser.value)
            assertEquals("https://example.com/page", shadowOf(a.webView).lastLoadedUrl)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videobrowser"])
    fun pageBrowserBarOpensDomainOrSearchesAndShowsProgress() {
        VideoScreen.open().onActivity { a ->
            openBrowser("https://example.com/")
            val web = shadowOf(a.webView)
            assertTrue(web.webViewClient is BrowserWebViewClient)
            (web.webChromeClient as BrowserChromeClient).onProgressChanged(a.webView, 40)
            StartPath.idle(100)
            assertTrue(VideoScreen.nodes { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.4f }.isNotEmpty())
            click(text = "https://example.com/")
            type("example.org")
            click(text = "GO")
            assertEquals("https://example.org", web.lastLoadedUrl)
            click(text = "example.org")
            type("cats dogs")
            click(text = "GO")
            assertEquals("https://www.google.com/search?q=cats%20dogs", web.lastLoadedUrl)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videobar"])
    fun pageBrowserBarGoesBackForwardSharesStarsAndGoesHome() {
        VideoScreen.open().onActivity { a ->
            openBrowser("https://example.com/")
            click(text = "https://example.com/")
            type("example.org")
            click(text = "GO")
            // The engine's part: both pages in its history, the second one finished.
            val web = shadowOf(a.webView).apply { pushEntryToHistory("https://example.com/"); pushEntryToHistory("https://example.org") }
            web.webViewClient.onPageFinished(a.webView, "https://example.org")
            // The bar under the page, left to right: back, forward, home, share, star.
            val bar = VideoScreen.clickables(desc = "").groupBy { it.boundsInWindow.center.y }.values.single { it.size == 5 }
                .sortedBy { it.boundsInWindow.left }
            click(bar[0])
            click(bar[1])
            assertEquals(1 to 1, web.goBackInvocations to web.goForwardInvocations)
            click(bar[3])
            val chooser = shadowOf(a).nextStartedActivity
            assertEquals(a.webView.url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
            click(bar[4])
            web.lastEvaluatedJavascriptCallback.onReceiveValue("\"Example\"")
            val links = RetryEventDatabase.getInstance(a).startDataDao()
            assertTrue(waitUntil { runBlocking { links.getAll() }.any { it.startURL == "https://example.org" } })
            click(bar[2])
            assertFalse(a.videoModel.isShowBrowser.value)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videodetect"])
    fun videoRequestOfThePageBecomesOneDetectedItem() {
        VideoScreen.open().onActivity { a -> detectVideo(a) }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videodownload"])
    fun sheetDownloadTapDownloadsIntoVideoFolderWithProgressNotification() {
        VideoScreen.open().onActivity { a ->
            detectVideo(a)
            click(desc = "apk file")
            val queue = AppEF.instance.downloadManager
            assertTrue(waitUntil { queue.taskMap.values.singleOrNull()?.status == "finish" })
            val task = queue.taskMap.values.single()
            assertEquals(body.size.toLong(), File(AppEF.instance.appConfig.videoPath, "${task.taskId}/video.mp4").length())
            val start = generateSequence { shadowOf(AppEF.instance).nextStartedService }
                .first { it.component?.className == DownloadForegroundService::class.java.name }
            Robolectric.buildService(DownloadForegroundService::class.java, start).create().startCommand(0, 1)
            val notifications = shadowOf(a.getSystemService(NotificationManager::class.java))
            assertTrue(waitUntil { notifications.getNotification(task.taskIdLong) != null })
            assertEquals(R.layout.layout_download_show_small, notifications.getNotification(task.taskIdLong).contentView.layoutId)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videolist"])
    fun downloadsPageListsFinishedDownloadAndOpensIt() {
        VideoScreen.deviceStorage()
        VideoScreen.open().onActivity { a ->
            val done = DownloadTask(a, "done", "normal", "mp4", server.url("/done.mp4").toString(),
                "https://example.com/", "done", 0L).also { AppEF.instance.downloadManager.add(it) }
            assertTrue(waitUntil { done.status == "finish" })
            // The bottom bar's tab (the lowest of the screen's "Video download" texts).
            click(VideoScreen.clickables(text = a.getString(R.string.video_download)).maxBy { it.boundsInWindow.bottom })
            // Listed twice: among the download tasks and among the finished videos of the folder.
            assertTrue(texts().toString(), waitUntil { VideoScreen.nodes(unmerged = true) { it.text("done.mp4") }.size == 2 })
            // The finished row (a tap gesture, not a click) opens the video through the FileProvider.
            VideoScreen.tap(a, VideoScreen.nodes(unmerged = true) { it.text("done.mp4") }.last())
            assertTrue(waitUntil { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
            assertEquals("content", shadowOf(a).nextStartedActivity.data?.scheme)
        }
        FileProviderRoots.forget()
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videoguide"])
    fun guideStepsThroughThreePagesThenFinishes() {
        lateinit var guide: Intent
        VideoScreen.open().onActivity { a ->
            click(text = a.getString(R.string.haotodownload))
            guide = shadowOf(a).nextStartedActivity
        }
        ActivityScenario.launch<DownLoadGuideActivity>(guide).onActivity { g ->
            StartPath.idle(500)
            assertTrue(g.getString(R.string.enter_video_url) in texts())
            click(desc = "next")
            assertTrue(waitUntil { g.getString(R.string.play_video) in texts() })
            click(desc = "next")
            assertTrue(waitUntil { g.getString(R.string.try_it_now) in texts() })
            click(text = g.getString(R.string.try_it_now))
            assertTrue(waitUntil { g.isFinishing })
        }
    }
}

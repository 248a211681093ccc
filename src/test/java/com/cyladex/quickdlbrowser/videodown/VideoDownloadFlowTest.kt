/*
 * Drives the video-download screen under Robolectric the way a user would. Each test opens it from
 * the home tile with VideoScreen.open, then clicks, types and taps Compose semantics nodes, and
 * checks the activity's model, the WebView shadow, started intents, the download queue and files
 * on disk. A MockWebServer, made fresh for each test instance and shut down after each test,
 * answers every request with one of three things: a throttled large file, a two-segment playlist,
 * or a fixed 50,000-byte body. Work off the main thread is awaited with waitUntil, which idles the
 * main looper until a condition holds or ten seconds pass, so each assertion on background results
 * sits inside it. Tests that read the download folders first call deviceStorage and end with
 * FileProviderRoots.forget.
 */
package com.cyladex.quickdlbrowser.videodown

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.animation.DownloadQueue
import app.browser.BrowserWebViewClient
import app.browser2.BrowserChromeClient
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.Touch
import com.cyladex.quickdlbrowser.webRequest
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.FileScreens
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The video screen reached from the home tile, each job as a user drives it. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDownloadFlowTest {
    /**
     * Byte i is i mod 251, so index 251 is 0 again. The single-file download test checks only that
     * the saved file's length equals body.size.
     */
    private val body = ByteArray(50_000) { (it % 251).toByte() }
    /**
     * Segment lines in the playlist are relative, so they resolve to /media/seg1.ts and
     * /media/seg2.ts. The 3000 ones and 2000 twos make a merged file's order checkable.
     */
    private val playlist = mapOf(
        "/media/live.m3u8" to "#EXTM3U\n#EXTINF:1,\nseg1.ts\n#EXTINF:1,\nseg2.ts\n#EXT-X-ENDLIST\n".toByteArray(),
        "/media/seg1.ts" to ByteArray(3000) { 1 }, "/media/seg2.ts" to ByteArray(2000) { 2 })
    /**
     * Every other path falls through to the 50,000-byte body, including /done.mp4, /media/clip.mp4
     * and /media/page.html.
     */
    private val server = MockWebServer().apply {
        // Videos on 127.0.0.1.
        dispatcher = object : Dispatcher() {
            // Checks run in order: the slow path first, then the playlist map, then HEAD versus
            // any other method.
            override fun dispatch(request: RecordedRequest) = MockResponse().apply {
                // Served slowly (2 MB at 1 KB a second), so its download runs until the test cancels it.
                if (request.path == "/slow.mp4") { setBody(Buffer().write(ByteArray(2 shl 20))); throttleBody(1024, 1, TimeUnit.SECONDS); return@apply }
                // A playlist of two segments, served as a stream site serves one.
                val stream = playlist[request.path]
                // Playlist paths get their bytes for HEAD as well. A HEAD for any other path gets
                // only a Content-Length of 50,000 and no body.
                if (stream != null) setBody(Buffer().write(stream))
                else if (request.method == "HEAD") setHeader("Content-Length", body.size) else setBody(Buffer().write(body))
            }
        }
    }

    /**
     * Shutting down also ends the throttled /slow.mp4 responses still sending when a test returns.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * Every intercepted request in these tests is built with byTap set to false.
     */
    private fun request(url: String) = webRequest(url, byTap = false)

    /** Home card: a typed link, then the search icon, shows the in-page browser with it. */
    private fun openBrowser(url: String) {
        // Types into the first text field on screen, so the home card's field must be the first
        // one found.
        type(url)
        // The search click must come after the typing, or the browser opens without the link.
        VideoScreen.clickBesideField()
    }

    /** The page asks for a video: the badge counts it and opens the detected-videos sheet. */
    private fun detectVideo(activity: VideoDownLoadActivity, video: String = "clip.mp4") {
        // Opens the in-page browser first, so the interceptions below reach a page that is
        // showing.
        openBrowser("https://example.com/")
        val client = shadowOf(activity.webView).webViewClient
        // Two requests go in, but the count must reach exactly 1, so the .html request must not be
        // counted as a video.
        client.shouldInterceptRequest(activity.webView, request(server.url("/media/$video").toString()))
        client.shouldInterceptRequest(activity.webView, request(server.url("/media/page.html").toString()))
        assertTrue(waitUntil { activity.videoModel.videoCount.value == 1 })
        // The badge is tapped with a gesture, not clicked through semantics. The first match is
        // the deepest node showing "1".
        VideoScreen.tap(activity, VideoScreen.nodes(unmerged = true) { it.text("1") }.first())
        // If the sheet never lists the video, the assertion message prints every text on screen.
        assertTrue(texts().toString(), waitUntil { video in texts() })
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videohome"])
    fun homePageOpensGuideAndTypedLinkInPageBrowser() {
        VideoScreen.open().onActivity { a ->
            click(text = a.getString(R.string.haotodownload))
            // nextStartedActivity removes the guide intent from the shadow's queue, so later
            // checks see only newer starts.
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
            // The client is checked by type only; the chrome client below is cast, and the cast
            // throws if it is of another type.
            assertTrue(web.webViewClient is BrowserWebViewClient)
            (web.webChromeClient as BrowserChromeClient).onProgressChanged(a.webView, 40)
            StartPath.idle(100)
            assertTrue(VideoScreen.nodes { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.4f }.isNotEmpty())
            // Tapping the shown address makes the bar editable; "GO" then loads what was typed.
            click(text = "https://example.com/")
            type("example.org")
            click(text = "GO")
            assertEquals("https://example.org", web.lastLoadedUrl)
            // After that load the bar shows the text "example.org", which is what this click looks
            // for.
            click(text = "example.org")
            type("cats dogs")
            click(text = "GO")
            // Text with a space is taken as a search, and the space is encoded as %20 in the
            // query.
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
            // Finishing the second page comes after the history pushes, so the bar sees both
            // entries.
            web.webViewClient.onPageFinished(a.webView, "https://example.org")
            // The bar under the page, left to right: back, forward, home, share, star.
            val bar = VideoScreen.clickables(desc = "").groupBy { it.boundsInWindow.center.y }.values.single { it.size == 5 }
                .sortedBy { it.boundsInWindow.left }
            click(bar[0])
            click(bar[1])
            // Comparing a pair checks one back call and one forward call in a single assertion.
            assertEquals(1 to 1, web.goBackInvocations to web.goForwardInvocations)
            click(bar[3])
            // Share starts a chooser, whose EXTRA_INTENT carries the page URL as EXTRA_TEXT.
            val chooser = shadowOf(a).nextStartedActivity
            assertEquals(a.webView.url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
            click(bar[4])
            // The star evaluates JavaScript on the page. Answering its callback with the JSON
            // string "Example" supplies the title, after which the link is stored.
            web.lastEvaluatedJavascriptCallback.onReceiveValue("\"Example\"")
            val links = RetryEventDatabase.getInstance(a).startDataDao()
            // getAll is a suspend call, so each poll blocks on it inside runBlocking.
            assertTrue(waitUntil { runBlocking { links.getAll() }.any { it.startURL == "https://example.org" } })
            // Home leaves the in-page browser, so isShowBrowser turns false.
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
            // "apk file" is the content description of the sheet's download button.
            click(desc = "apk file")
            val queue = AppEF.instance.downloadManager
            // singleOrNull keeps the wait false while there is more than one task, so exactly one
            // task must finish.
            assertTrue(waitUntil { queue.taskMap.values.singleOrNull()?.status == "finish" })
            val task = queue.taskMap.values.single()
            // The file lands at videoPath/<taskId>/video.mp4.
            assertEquals(body.size.toLong(), File(AppEF.instance.appConfig.videoPath, "${task.taskId}/video.mp4").length())
            // Started services are drained until the foreground service's intent appears. The
            // sequence ends at null, and first throws if that intent is never found.
            val start = generateSequence { shadowOf(AppEF.instance).nextStartedService }
                .first { it.component?.className == DownloadForegroundService::class.java.name }
            // Robolectric only records the start, so the service is built from the captured intent
            // and started with flags 0 and start id 1.
            Robolectric.buildService(DownloadForegroundService::class.java, start).create().startCommand(0, 1)
            val notifications = shadowOf(a.getSystemService(NotificationManager::class.java))
            // The notification is looked up under the task's taskIdLong.
            assertTrue(waitUntil { notifications.getNotification(task.taskIdLong) != null })
            assertEquals(R.layout.layout_download_show_small, notifications.getNotification(task.taskIdLong).contentView.layoutId)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videom3u8"])
    fun detectedPlaylistDownloadsItsSegmentsInOrderIntoOneVideo() {
        VideoScreen.open().onActivity { a ->
            detectVideo(a, "live.m3u8")
            click(desc = "apk file")
            val queue = AppEF.instance.downloadManager
            assertTrue(waitUntil { queue.taskMap.values.singleOrNull()?.status == "finish" })
            // Playlist output is named index.mp4 in the task's folder.
            val video = File(AppEF.instance.appConfig.videoPath, "${queue.taskMap.values.single().taskId}/index.mp4")
            // The file must be exactly 5000 bytes: 3000 ones, then 2000 twos. A swapped or missing
            // segment fails contentEquals.
            assertTrue(playlist.getValue("/media/seg1.ts").plus(playlist.getValue("/media/seg2.ts")).contentEquals(video.readBytes()))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videolist"])
    fun downloadsPageListsFinishedDownloadAndOpensIt() {
        // Storage is set before the activity opens, so the folder listing sees the device-like
        // layout.
        VideoScreen.deviceStorage()
        VideoScreen.open().onActivity { a ->
            val done = DownloadTask(a, "done", "normal", "mp4", server.url("/done.mp4").toString(),
                "https://example.com/", "done", 0L).also { AppEF.instance.downloadManager.add(it) }
            // The task is created and queued directly, without the detection sheet; waiting for
            // "finish" ensures the folder holds the video.
            assertTrue(waitUntil { done.status == "finish" })
            // The bottom bar's tab (the lowest of the screen's "Video download" texts).
            click(VideoScreen.clickables(text = a.getString(R.string.video_download)).maxBy { it.boundsInWindow.bottom })
            // Listed twice: among the download tasks and among the finished videos of the folder.
            assertTrue(texts().toString(), waitUntil { VideoScreen.nodes(unmerged = true) { it.text("done.mp4") }.size == 2 })
            // The finished row (a tap gesture, not a click) opens the video through the FileProvider.
            VideoScreen.tap(a, VideoScreen.nodes(unmerged = true) { it.text("done.mp4") }.last())
            // The intent is only peeked while polling, then taken with nextStartedActivity below.
            assertTrue(waitUntil { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
            assertEquals("content", shadowOf(a).nextStartedActivity.data?.scheme)
        }
        // Cached roots are dropped so the next test does not reuse this test's storage paths.
        FileProviderRoots.forget()
    }

    /** The right-hand button of the row showing [name] (the last such row with [last]). */
    private fun rowButton(name: String, last: Boolean = false): SemanticsNode {
        // The label's bounds locate the row. With last, the lower listing of the name is used,
        // which is the finished-video row.
        val label = VideoScreen.nodes(unmerged = true) { it.text(name) }.let { if (last) it.last() else it.first() }.boundsInWindow
        // Merged nodes carry their children's descriptions, so a whole-row clickable can also
        // match "apk file". The narrowest overlapping node is the button itself.
        return VideoScreen.clickables(desc = "apk file")
            .filter { it.boundsInWindow.top < label.bottom && it.boundsInWindow.bottom > label.top }.minBy { it.boundsInWindow.width }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videocancel"])
    fun downloadsPageCancelsRunningRowAndSharesOrSheetsFinishedOne() {
        VideoScreen.deviceStorage()
        // A device with animations off (developer options): the running row's progress bar does not redraw every frame.
        Settings.Global.putFloat(VideoScreen.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        VideoScreen.open().onActivity { a ->
            val queue = AppEF.instance.downloadManager
            // The URL path follows the name, so "slow" hits the throttled 2 MB response and "done"
            // gets the 50,000-byte body.
            fun task(name: String) = DownloadTask(a, name, "normal", "mp4", server.url("/$name.mp4").toString(),
                "https://example.com/", name, 0L).also { queue.add(it) }
            val done = task("done")
            // "done" finishes before "slow" is added, so only one download is running when the
            // cancel happens.
            assertTrue(waitUntil { done.status == "finish" })
            val slow = task("slow")
            assertTrue(waitUntil { slow.status == "running" })
            // The worker thread is captured before cancelling, to check afterwards that it has
            // ended.
            val thread = (queue.active as Map<*, *>)[slow.taskId] as Thread
            click(VideoScreen.clickables(text = a.getString(R.string.video_download)).maxBy { it.boundsInWindow.bottom })
            fun shown(name: String) = VideoScreen.nodes(unmerged = true) { it.text(name) }.size
            assertTrue(waitUntil { shown("slow.mp4") > 0 })
            click(rowButton("slow.mp4"))
            // The cancel must stop the thread and remove every row showing slow.mp4.
            assertTrue(waitUntil { !thread.isAlive && shown("slow.mp4") == 0 })
            // The finished video must still appear twice after the other row goes.
            assertTrue(texts().toString(), waitUntil { shown("done.mp4") == 2 })
            assertFalse(slow.taskId in queue.taskMap)
            assertFalse(File(AppEF.instance.appConfig.videoPath, "${slow.taskId}.temp").exists())
            assertEquals("Download task canceled.", ShadowToast.getTextOfLatestToast())
            // The last started service carrying a "cancel" extra is the one the cancel sent. Its
            // value must be the task's taskIdLong, the same id the notification test looks up.
            val cancel = generateSequence { shadowOf(AppEF.instance).nextStartedService }.last { it.hasExtra("cancel") }
            assertEquals(slow.taskIdLong, cancel.getIntExtra("cancel", 0))
            // The finished row's button shares the video with an app that takes it.
            FileScreens.installShareTarget()
            click(rowButton("done.mp4", last = true))
            val share = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_SEND to "content", share.action to share.data?.scheme)
            // A long press opens the operator sheet.
            val row = VideoScreen.nodes(unmerged = true) { it.text("done.mp4") }.last()
            // An 800 ms press on the row's node id is a long press, which the semantics click
            // cannot produce.
            Touch.press(a, 800) { it.id == row.id }
            assertTrue(texts().toString(), waitUntil { a.getString(R.string.detail) in texts() })
        }
        FileProviderRoots.forget()
    }

    @Test
    fun cancellingAWaitingDownloadTakesItOutOfTheQueue() {
        VideoScreen.deviceStorage()
        VideoScreen.open().onActivity { a ->
            val queue = AppEF.instance.downloadManager
            // 0..MAX_RUNNING makes MAX_RUNNING + 1 tasks. For example, a limit of 3 gives four
            // tasks, so the last one is still waiting when it is cancelled.
            val tasks = (0..DownloadQueue.MAX_RUNNING).map {
                DownloadTask(a, "slow$it.mp4", "normal", "mp4", server.url("/slow.mp4").toString(), "https://example.com/", "slow$it", 0L)
                    .also { task -> queue.add(task) }
            }
            queue.cancelTask(tasks.last().taskId)
            assertFalse(tasks.last().taskId in queue.taskMap)
            // The waiting task must be gone from both the task map and the pending queue.
            assertFalse(tasks.last() in queue.queue as Collection<*>)
            // Cancelling every task, including the one already cancelled, ends the throttled
            // downloads before the test returns.
            tasks.forEach { queue.cancelTask(it.taskId) }
        }
        FileProviderRoots.forget()
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.videoguide"])
    fun guideStepsThroughThreePagesThenFinishes() {
        // The guide intent is captured inside the home scenario and used after that scenario's
        // block ends.
        lateinit var guide: Intent
        VideoScreen.open().onActivity { a ->
            click(text = a.getString(R.string.haotodownload))
            guide = shadowOf(a).nextStartedActivity
        }
        // Robolectric only records the guide's start, so the guide is launched as its own scenario
        // from the captured intent.
        ActivityScenario.launch<DownLoadGuideActivity>(guide).onActivity { g ->
            StartPath.idle(500)
            assertTrue(g.getString(R.string.enter_video_url) in texts())
            // There are three pages, so two "next" clicks reach the last one, whose button
            // finishes the activity.
            click(desc = "next")
            assertTrue(waitUntil { g.getString(R.string.play_video) in texts() })
            click(desc = "next")
            assertTrue(waitUntil { g.getString(R.string.try_it_now) in texts() })
            click(text = g.getString(R.string.try_it_now))
            assertTrue(waitUntil { g.isFinishing })
        }
    }
}

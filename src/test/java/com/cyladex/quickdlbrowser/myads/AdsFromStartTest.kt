/*
 * Starts the app through StartPath for each ad kind, with an ad config either cached in
 * DataCacheUtils or served by a MockWebServer on this machine. LocalServerCryptoUtil is shadowed,
 * and its serverUrl points at that server. Each test sets its own instrumentedPackages value, so
 * its app state starts fresh.
 */
package com.cyladex.quickdlbrowser.myads

import android.os.SystemClock
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.ConfigRepository
import com.airbnb.lottie.LottieAnimationView
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.bean.AdConfig
import com.cyladex.quickdlbrowser.network.LocalServerCryptoUtil
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.videodown.VideoScreen
import com.cyladex.quickdlbrowser.videodown.VideoScreen.text
import com.cyladex.quickdlbrowser.videodown.VideoScreen.waitUntil
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.R
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import com.cyladex.quickdlbrowser.SplashActivity
import org.robolectric.Robolectric
import java.io.File
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Each ad kind's path as the app runs it from its start, with the config a test stores or
 * its server on this machine answers; no network, so every ad load fails.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["netutil"], shadows = [LocalServerCryptoUtil::class])
class AdsFromStartTest {
    /** The config the server answers (none: 500). */
    @Volatile private var served: String? = null
    /**
     * Calling url starts the server, and serverUrl then points the app's config request at it.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Runs for each request: it returns the body only for the config path while served is
            // set, and a 500 otherwise.
            override fun dispatch(request: RecordedRequest): MockResponse = served
                ?.takeIf { request.path == "/dlbrowser/config" }?.let { MockResponse().setBody(it) }
                ?: MockResponse().setResponseCode(500)
        }
        // The trailing slash is trimmed, so a path starting with "/" joins the base URL with a
        // single slash.
        LocalServerCryptoUtil.serverUrl = url("").toString().trimEnd('/')
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The ad JSON is stored as a string inside the outer config, next to an empty
     * user_notify_config.
     */
    private fun config(ad: String) = JSONObject().put("ad_my_config", ad).put("user_notify_config", "").toString()

    /** A returning user (consent given) whose cached config is [ad]. */
    private fun store(ad: String) {
        DataCacheUtils.putData(true, "FIRST_START")
        DataCacheUtils.putData(true, "HAS_AGREE_SHEME")
        DataCacheUtils.putData(config(ad), "KEY_MY_CONFIG_ALL_DATA")
        // putData writes in the background, so the test waits until the read-back matches.
        assertTrue(waitUntil { DataCacheUtils.readStringData("KEY_MY_CONFIG_ALL_DATA", "") == config(ad) })
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsconfig"])
    fun servedConfigIsCachedAndReplacesDefaults() {
        // Before anything has run, the ad config equals a default AdConfig.
        assertEquals(AdConfig(), ConfigRepository.getAdConfig())
        served = config("""{"firstShow":7,"showInterval":9,"maxSDKKey":"key"}""")
        StartPath.runToMain()
        assertTrue(waitUntil { DataCacheUtils.readStringData("KEY_MY_CONFIG_ALL_DATA", "") == served })
        assertEquals(7, ConfigRepository.getAdConfig().firstShow)
        assertEquals(9, ConfigRepository.getAdConfig().showInterval)
        // A successful fetch also records a refresh time greater than zero.
        assertTrue(DataCacheUtils.readLongData(DataCacheUtils.configRefreshTimeKey, 0L) > 0)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsinit"])
    fun appLovinInitAfterConsentSetsSdkAndReadyFlag() {
        served = config("""{"maxSDKKey":"key"}""")
        StartPath.runToMain()
        assertTrue(waitUntil(30_000) { AppEF.isMaxSucc })
        assertNotNull(AppEF.appLovinSdk)
        assertTrue(AppEF.sdkReady)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsopen"])
    fun appOpenAdTimeoutOpensMainBeforeTheSplashProgressEnds() {
        store("""{"open":{"switch":1,"load_over_time":1,"change":{}}}""")
        val start = SystemClock.uptimeMillis()
        StartPath.runToMain()
        // runToMain waits 500 ms before and 2000 ms after MainActivity starts; the splash bar takes 8000.
        assertTrue(SystemClock.uptimeMillis() - start < 8000)
        assertFalse(AppOpenAdManager.getInstance().isShowingAd)
        assertFalse(AppOpenAdManager.isLoading)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsforeground"])
    fun returnToForegroundRelaunchesSplashForAppOpenAd() {
        // The platform installs the manifest's startup provider (which starts the process lifecycle); Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        served = config("""{"maxSDKKey":"key","open":{"switch":1,"change":{}}}""")
        val main = StartPath.runToMain(closeSplash = true)
        assertTrue(waitUntil(30_000) { AppEF.sdkReady })
        // Home pressed: the process counts as stopped 700 ms after the activity stops; then back.
        main.moveToState(Lifecycle.State.CREATED)
        StartPath.idle(1000)
        main.moveToState(Lifecycle.State.RESUMED)
        val splash = StartPath.waitForStart(AppEF.instance, SplashActivity::class.java.name)
        // getIntExtra defaults to 0 here, so reading -100 shows the relaunch set this extra.
        assertEquals(-100, splash.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0))
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsinter"])
    fun openVideoInterstitialLoadFailsOrTimesOutThenTheVideoOpens() {
        // firstShow and showInterval of 0 open the gate, so the interstitial is allowed to load.
        store("""{"firstShow":0,"showInterval":0,"inters":{"switch":1,"load_over_time":1,"change":{}}}""")
        VideoScreen.deviceStorage()
        VideoScreen.open().onActivity { a ->
            // A finished download, as the download thread leaves it.
            File(AppEF.instance.appConfig.videoPath, "clip").apply { mkdirs() }.let {
                File(it, "normalVideoType").writeText("mp4")
                File(it, "videoTitle").writeText("clip")
                File(it, "video.mp4").writeBytes(ByteArray(10))
            }
            // Of the clickables with this text, the lowest one on screen is clicked.
            VideoScreen.click(VideoScreen.clickables(text = a.getString(R.string.video_download)).maxBy { it.boundsInWindow.bottom })
            assertTrue(waitUntil { "clip.mp4" in VideoScreen.texts() })
            // peek leaves the intent in place, so repeated polls can see it.
            fun viewStarted() = shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
            VideoScreen.tap(a, VideoScreen.nodes(unmerged = true) { it.text("clip.mp4") }.last())
            // The gate lets the ad load; with no network it fails or times out, and then the video opens.
            assertTrue(waitUntil { viewStarted() })
            // The interstitial was requested under the "openvideo" place and has stopped loading.
            assertEquals("openvideo", InterstitialAdManager.getInstance().place)
            assertFalse(InterstitialAdManager.getInstance().isLoading)
        }
        // This class has no @Before or @After for roots, so this test clears them itself.
        FileProviderRoots.forget()
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsbanner"])
    fun mainBannerShowsPlaceholderThenMaxBannerAndDropsItWhenDestroyed() {
        store("""{"ban":{"switch":1}}""")
        val main = StartPath.runToMain()
        lateinit var banner: BannerViewGroupAnimation
        main.onActivity { banner = it.bannerAd!! }
        assertTrue(banner.getChildAt(0) is LottieAnimationView)
        assertNotNull(banner.adView)
        // Closing the activity destroys it, after which the banner must have let go of its ad
        // view.
        main.close()
        assertNull(banner.adView)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.adsnative"])
    fun videoScreenNativeAdShowsPlaceholderAndRequestsAd() {
        store("""{"nat":{"switch":1,"change":{}}}""")
        VideoScreen.open().onActivity { a ->
            val views = mutableListOf<NativeLoadingAdViewGroup>()
            // Collects every NativeLoadingAdViewGroup in the tree; single() then requires exactly
            // one.
            fun find(v: android.view.View) {
                if (v is NativeLoadingAdViewGroup) views += v
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(a.window.decorView)
            val native = views.single()
            assertEquals("download_list", native.placement)
            assertTrue(native.getChildAt(0) is LottieAnimationView)
            // The ad request must be bound to this activity.
            assertTrue(waitUntil { native.adCallbacks.activity == a })
        }
    }
}


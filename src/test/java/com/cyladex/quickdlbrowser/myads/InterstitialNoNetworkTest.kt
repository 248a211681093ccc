package com.cyladex.quickdlbrowser.myads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The interstitial gate of a stored config (first-show wait after a cold start, interval since the
 * last full-screen ad), and with no network the caller's callback runs once whichever way it goes.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class InterstitialNoNetworkTest {
    private var calls = 0

    /** Shows once under [config], the last full-screen ad shown at [lastAd]; the callback's runs after [waitMs]. */
    private fun show(config: String, lastAd: Long = 0L, waitMs: Long): Int {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppEF.instance = AppEF().also {
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(it, context)
        }
        DataCacheUtils.initDataStore(context)
        DataCacheUtils.putData("""{"ad_my_config":"${config.replace("\"", "\\\"")}"}""", "KEY_MY_CONFIG_ALL_DATA")
        DataCacheUtils.putData(lastAd, DataCacheUtils.interAdTimeCacheKey)
        while (DataCacheUtils.readLongData(DataCacheUtils.interAdTimeCacheKey, -1L) != lastAd) Thread.sleep(10)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialAdManager.getInstance().show(activity, 1000L, "delete") { calls++ }
        ShadowLooper.idleMainLooper(waitMs, TimeUnit.MILLISECONDS)
        return calls
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.gateopen"])
    fun showWithoutAdRunsCallbackAfterTimeout() {
        val config = """{"firstShow":0,"showInterval":0,"inters":{"switch":1,"load_over_time":1,"interval":0,"change":{}}}"""
        // The gate lets the ad load: the callback waits for the load's timeout (1 s), then runs once.
        assertEquals(0, show(config, waitMs = 500))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, calls)
        assertFalse(InterstitialAdManager.getInstance().isLoading)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.gatefirst"])
    fun firstShowWaitSkipsTheAdAndRunsCallbackAtOnce() {
        val config = """{"firstShow":3600,"showInterval":0,"inters":{"switch":1,"load_over_time":1,"change":{}}}"""
        assertEquals(1, show(config, waitMs = 0))
        assertFalse(InterstitialAdManager.getInstance().isLoading)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.gateinterval"])
    fun intervalSinceLastAdSkipsTheAdAndRunsCallbackAtOnce() {
        val config = """{"firstShow":0,"showInterval":3600,"inters":{"switch":1,"load_over_time":1,"change":{}}}"""
        assertEquals(1, show(config, lastAd = System.currentTimeMillis(), waitMs = 0))
        assertFalse(InterstitialAdManager.getInstance().isLoading)
    }
}

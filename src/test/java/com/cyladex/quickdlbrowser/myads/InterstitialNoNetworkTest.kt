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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** No network, no AppLovin SDK: the interstitial never loads, and the caller's callback still runs once. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class InterstitialNoNetworkTest {
    @Test
    fun showWithoutAdRunsCallback() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppEF.instance = AppEF().also {
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(it, context)
        }
        DataCacheUtils.initDataStore(context)
        // A cached config whose gate lets an interstitial show at once.
        DataCacheUtils.putData(
            """{"ad_my_config":"{\"firstShow\":0,\"showInterval\":0,\"inters\":{\"switch\":1,\"load_over_time\":1,\"interval\":0,\"change\":{}}}"}""",
            "KEY_MY_CONFIG_ALL_DATA"
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var calls = 0
        InterstitialAdManager.getInstance().show(activity, 1000L, "delete") { calls++ }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, calls)
    }
}

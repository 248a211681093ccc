package com.cyladex.quickdlbrowser.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.LottieDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.effile.FileBrowserActivity
import com.cyladex.quickdlbrowser.effile.MediaActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.phoneinfo.RamActivity
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import com.cyladex.quickdlbrowser.phoneinfo.cpu.CpuDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Each test in a fresh sandbox: a start leaves process-wide state (DataStore, ad managers) behind.
@RunWith(AndroidJUnit4::class)
class StatusBarRouteTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    @Config(instrumentedPackages = ["test.sandbox.statusbar1"])
    fun statusServiceStartedByTheAppShowsStorageRingBatteryAndButtonsToSplash() {
        StartPath.runToMain()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val intent = started.first { it.component?.className == ServiceStatusBarNotify::class.java.name }
        val service = Robolectric.buildService(ServiceStatusBarNotify::class.java, intent).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(48446, shadowOf(service).lastForegroundNotificationId)

        val big = notification.bigContentView.apply(app, FrameLayout(app))
        assertTrue(big.findViewById<ImageView>(R.id.ivStorage)!!.drawable is BitmapDrawable)
        // storage 1, search 2, battery 3
        for ((button, direction) in listOf(R.id.llStorage to 1, R.id.llSearch to 2, R.id.llBattery to 3)) {
            big.findViewById<android.view.View>(button)!!.performClick()
            val open = shadowOf(app).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, open.component?.className)
            assertEquals(direction, open.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", -1))
            assertTrue(open.hasExtra("KEY_OUT_NOTIFY_IN"))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.statusbar2"])
    fun eachNotificationDirectionReachesItsScreenThroughSplashAndMain() {
        val screens = mapOf(
            3 to BatteryActivity::class.java, 11 to MgCheckFileActivity::class.java, 12 to MediaActivity::class.java,
            13 to FileBrowserActivity::class.java, 14 to MediaActivity::class.java, 15 to CpuDetailActivity::class.java,
            16 to RamActivity::class.java
        )
        for ((direction, screen) in screens) {
            var next: Intent? = null
            // the extras a notification button or push puts on its SplashActivity intent
            StartPath.runToMain(mapOf("KEY_DIRECTION_FOR_NOTIFY" to direction, "KEY_OUT_NOTIFY_IN" to 1)).onActivity { main ->
                assertEquals(direction, main.intent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0))
                StartPath.idle(11_000) // 13 waits for its interstitial, which has no network
                next = shadowOf(main).nextStartedActivity
            }
            assertEquals("direction $direction", screen.name, next?.component?.className)
            ActivityScenario.launch<Activity>(next!!).use { assertEquals(screen, it.javaClassOf()) }
        }
        // 2, search: the home tab with the search loading dialog, closed when its interstitial gives up
        StartPath.runToMain(mapOf("KEY_DIRECTION_FOR_NOTIFY" to 2, "KEY_OUT_NOTIFY_IN" to 1)).onActivity { main ->
            val loading = ShadowDialog.getShownDialogs().last { it is LottieDialog }
            StartPath.idle(11_000)
            assertFalse(loading.isShowing)
            assertTrue(main.getString(R.string.search_hint) in StartPath.texts(main))
        }
    }

    private fun ActivityScenario<Activity>.javaClassOf(): Class<*> {
        var c: Class<*>? = null
        onActivity { c = it.javaClass }
        return c!!
    }
}

package com.cyladex.quickdlbrowser.service

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Own sandbox: the app keeps process-wide state (one DataStore, ad managers) that a start run needs fresh.
@Config(instrumentedPackages = ["test.sandbox.batteryroute"])
@RunWith(AndroidJUnit4::class)
class BatteryButtonRouteTest {
    @Test
    fun statusBarBatteryButtonOpensBatteryScreenThroughSplashAndMain() {
        // The extras the status-bar battery button puts on its SplashActivity intent.
        StartPath.runToMain(mapOf("KEY_DIRECTION_FOR_NOTIFY" to 3, "KEY_OUT_NOTIFY_IN" to 1)).onActivity { main ->
            assertEquals(3, main.intent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0))
            assertEquals(BatteryActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }
}

/*
 * Drives the daily home sheet after a simulated second cold start and checks both branches. When
 * the app answers web links, the sheet's button pins a launcher shortcut to SplashActivity. When
 * QuickBrowserActivity is disabled, the button asks for the browser role instead. Each test gets
 * its own instrumented sandbox package.
 */
package com.cyladex.quickdlbrowser

import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The daily sheets of the home tab, which MainActivity shows from the second cold start. */
@RunWith(AndroidJUnit4::class)
class HomeDailyPromptTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A second process start (the app's own onCreate again); the battery prompt is already settled. */
    private fun secondColdStart() {
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        app.onCreate()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, in real time and looper time, for the stored cold-start count to reach
        // at least 2; 0 is read when nothing is stored.
        while (DataCacheUtils.readIntData(0, DataCacheUtils.coldStartTimesKey) < 2 && System.currentTimeMillis() < end) Touch.settle(50)
    }

    /**
     * The sheet is whichever dialog opened last; the !! fails the test if it has no window.
     */
    private fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    @Config(instrumentedPackages = ["test.sandbox.dailyshortcut"])
    fun asDefaultBrowserTheNewDaySheetPinsAShortcutToTheSplash() {
        secondColdStart()
        StartPath.runToMain().onActivity { main ->
            Touch.settle(1500)
            Touch.click(sheet(), Touch.text(main.getString(R.string.add_to_home_screen)))
            // single() also asserts that the tap pinned exactly one shortcut.
            val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single()
            assertEquals(SplashActivity::class.java.name, pinned.intent?.component?.className)
            // The view model's static check must see the pin as well.
            assertTrue(HomeViewModel.hasPinnedShortcut())
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.dailybrowser"])
    fun withAnotherDefaultBrowserTheNewDaySheetAsksForTheBrowserRole() {
        // The app does not answer web links (another browser, or the chooser, does).
        app.packageManager.setComponentEnabledSetting(ComponentName(app, QuickBrowserActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        secondColdStart()
        StartPath.runToMain().onActivity { main ->
            Touch.settle(1500)
            Touch.click(sheet(), Touch.text("开始加速下载"))
            // The button must start the role-request intent; its extras are not checked.
            assertEquals("android.app.role.action.REQUEST_ROLE", shadowOf(main).nextStartedActivity.action)
        }
    }
}

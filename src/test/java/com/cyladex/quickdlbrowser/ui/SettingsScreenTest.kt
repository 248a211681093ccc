package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.BatteryDialog
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation
import com.cyladex.quickdlbrowser.phoneinfo.MyPhoneTab
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Each test in a fresh sandbox: a start leaves process-wide state (DataStore, ad managers) behind.
@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Start -> "My phone" -> the gear -> the Settings screen it starts. */
    private fun settings(): ActivityScenario<Activity> {
        var next: Intent? = null
        StartPath.runToMain().onActivity { main ->
            MyPhoneTab.open(main)
            MyPhoneTab.clickGear(main)
            next = shadowOf(main).nextStartedActivity
        }
        assertEquals(SettingsActivity::class.java.name, next?.component?.className)
        return ActivityScenario.launch<Activity>(next!!).also { StartPath.idle(500) }
    }

    private fun latestDialogTexts() = StartPath.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings1"])
    fun batteryRowOffOpensBatteryDialogWhoseOkAsksForTheExemptionAndStoresTheTime() {
        val before = System.currentTimeMillis()
        settings().onActivity { settings ->
            StartPath.clickText(settings, settings.getString(R.string.battery_optimization))
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is BatteryDialog && dialog.isShowing)
            dialog.findViewById<TextView>(R.id.btnOK)!!.performClick()
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(settings).nextStartedActivity.action)
        }
        waitFor { DataCacheUtils.readLongData(DataCacheUtils.batteryUpdateTimeKey, 0L) >= before }
        assertTrue(DataCacheUtils.readLongData(DataCacheUtils.batteryUpdateTimeKey, 0L) >= before)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings2"])
    fun notificationRowOnConfirmsThenOpensTheNotificationSettings() {
        settings().onActivity { settings ->
            StartPath.clickText(settings, settings.getString(R.string.notifications_pms))
            assertTrue(settings.getString(R.string.pms_request_tips) in latestDialogTexts())
            StartPath.clickText(ShadowDialog.getLatestDialog().window!!.decorView, settings.getString(R.string.ok))
            val open = shadowOf(settings).nextStartedActivityForResult
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", open.intent.action)
            assertEquals(10044, open.requestCode)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings3"])
    fun rowsReReadTheirStateOnResume() {
        val scenario = settings()
        // away in the system settings: exemption granted, notifications turned off
        scenario.moveToState(Lifecycle.State.CREATED)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        scenario.moveToState(Lifecycle.State.RESUMED)
        StartPath.idle(500)
        scenario.onActivity { settings ->
            // battery row now on: the turn-off dialog, whose OK opens the app's details
            StartPath.clickText(settings, settings.getString(R.string.battery_optimization))
            assertTrue(settings.getString(R.string.off_battery_optimize) in latestDialogTexts())
            StartPath.clickText(ShadowDialog.getLatestDialog().window!!.decorView, settings.getString(R.string.ok))
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).nextStartedActivity.action)
            // notification row now off: the grant tips, whose button opens the notification settings
            StartPath.clickText(settings, settings.getString(R.string.notifications_pms))
            StartPath.idle(200)
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.okButton)!!.performClick()
            assertEquals(10044, shadowOf(settings).nextStartedActivityForResult.requestCode)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings4"])
    fun feedbackToastsAndAgreementRowsOpenTheirPages() {
        val pages = listOf("User Agreement" to "document-one", "Privacy Agreement" to "document-two")
        settings().onActivity { settings ->
            StartPath.clickText(settings, settings.getString(R.string.feedback))
            StartPath.idle(100)
            assertEquals(settings.getString(R.string.myfeedback_tips), ShadowToast.getTextOfLatestToast())
            for ((row, page) in pages) {
                StartPath.clickText(settings, row)
                val open = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, open.action)
                assertTrue(open.dataString!!.contains(page))
            }
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings5"])
    fun rateDialogStoresTheTimeWhenConfirmed() {
        val before = System.currentTimeMillis()
        settings().onActivity { settings ->
            StartPath.clickText(settings, "To rate")
            val rate = ShadowDialog.getLatestDialog()
            StartPath.clickText(rate.window!!.decorView, settings.getString(android.R.string.ok))
            StartPath.idle(100)
            assertFalse(rate.isShowing)
        }
        waitFor { DataCacheUtils.readLongData(DataCacheUtils.lastRateShowTimeKey, 0L) >= before }
        assertTrue(DataCacheUtils.readLongData(DataCacheUtils.lastRateShowTimeKey, 0L) >= before)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings6"])
    fun defaultBrowserRowShownUntilTheAppIsTheBrowserAndItsSheetAsksForTheRoleOnce() {
        // http links do not open in this app (its browser screen not offered)
        val browser = ComponentName(app, QuickBrowserActivity::class.java)
        app.packageManager.setComponentEnabledSetting(browser, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        val scenario = settings()
        scenario.onActivity { settings ->
            StartPath.clickText(settings, "Set as Default Browser")
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            StartPath.clickText(sheet, settings.getString(R.string.set_as_default_browser))
            val launched = generateSequence { shadowOf(settings).nextStartedActivityForResult?.intent }.toList()
            assertEquals(1, launched.count { it.action == "android.app.role.action.REQUEST_ROLE" })
        }
        // http links open in this app: the row is gone
        app.packageManager.setComponentEnabledSetting(browser, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        scenario.recreate()
        StartPath.idle(500)
        scenario.onActivity { assertFalse("Set as Default Browser" in StartPath.texts(it)) }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.settings7"])
    fun versionLineAndBottomBanner() {
        settings().onActivity { settings ->
            val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "v1.0"
            assertTrue("Version:  V$version" in StartPath.texts(settings))
            assertNotNull((settings as SettingsActivity).bannerAnimation?.parent)
        }
    }
}

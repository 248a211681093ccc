package com.cyladex.quickdlbrowser.service

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.miniwidget.SimpleAppWidgetProvider
import com.cyladex.quickdlbrowser.someutils.BroadcastReceiverBoot
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Each test in a fresh sandbox: a start leaves process-wide state (DataStore, ad managers) behind.
@RunWith(AndroidJUnit4::class)
class WidgetAndPermissionTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.widget1"])
    fun widgetTapOpensSplashAndBootBroadcastHasItsReceiver() {
        val widgets = AppWidgetManager.getInstance(app)
        val id = shadowOf(widgets).createWidget(SimpleAppWidgetProvider::class.java, R.layout.widget_layout)
        shadowOf(widgets).getViewFor(id).findViewById<View>(R.id.widget_textview)!!.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        val boot = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), 0)
        assertTrue(boot.any { it.activityInfo.name == BroadcastReceiverBoot::class.java.name })
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.widget2"])
    fun notificationPermissionAskedAtFirstStartThenAfterItsWaitThroughTipsDialogToSettings() {
        StartPath.runToMain().onActivity { main ->
            // the splash asked (one prompt counted); MainActivity, within 120 s of it, does not
            assertEquals(1L, DataCacheUtils.readLongData(DataCacheUtils.lastRequestPmsCountKey, 0L))
            assertNull(shadowOf(main).lastRequestedPermission)
        }
        // 121 s later the second prompt is the rationale dialog, whose button opens the app's notification settings
        DataCacheUtils.putData(System.currentTimeMillis() / 1000 - 121, DataCacheUtils.lastRequestPmsTimeKey)
        waitFor { DataCacheUtils.readLongData(DataCacheUtils.lastRequestPmsTimeKey, 0L) < System.currentTimeMillis() / 1000 - 120 }
        ActivityScenario.launch(MainActivity::class.java).onActivity { main ->
            StartPath.idle(300)
            val tips = ShadowDialog.getLatestDialog()
            assertTrue(tips.isShowing)
            tips.findViewById<TextView>(R.id.okButton)!!.performClick()
            val settings = shadowOf(main).nextStartedActivityForResult
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.action)
            assertEquals(10044, settings.requestCode)
            assertEquals(2L, DataCacheUtils.readLongData(DataCacheUtils.lastRequestPmsCountKey, 0L))
        }
    }
}

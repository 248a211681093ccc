package com.cyladex.quickdlbrowser.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StatusNotifierTest {
    @Test
    fun statusBarNotificationIsOngoingAndItsButtonsOpenSplashWithTheirDirection() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        DataCacheUtils.initDataStore(context)
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = StatusNotifier.buildStatusBarNotification(nm, context)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // storage 1, search 2, battery 3
        for ((view, direction) in listOf(R.id.llStorage to 1, R.id.llSearch to 2, R.id.llBattery to 3)) {
            val intent = shadowOf(StatusNotifier.createActionIntent(context, view, direction)).savedIntent
            assertEquals(SplashActivity::class.java.name, intent.component?.className)
            assertEquals(direction, intent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", -1))
            assertTrue(intent.hasExtra("KEY_OUT_NOTIFY_IN"))
        }
    }
}

package com.cyladex.quickdlbrowser.service

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.ConfigRepository
import app.notify.PushNotifier
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PushNotifierTest {
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun pushIsPostedWithTheConfiguredTextAndNotPastTheDailyCap() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        DataCacheUtils.initDataStore(context)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val nm = shadowOf(manager)
        val first = ConfigRepository.getNotifyConfig().sendList[0]

        // installed long ago, nothing sent yet: the first configured text goes out
        PushNotifier.sendPushNotify(context)
        assertNotNull(nm.getNotification(first.direction))
        waitFor { DataCacheUtils.readIntData(0, DataCacheUtils.sendNotifyCountOneDayKey) == 1 }
        assertEquals(1, DataCacheUtils.readIntData(0, DataCacheUtils.sendNotifyCountOneDayKey))

        // the day's cap reached: nothing more is posted
        manager.cancelAll()
        DataCacheUtils.putData(ConfigRepository.getAdConfig().limitTime, DataCacheUtils.sendNotifyCountOneDayKey)
        DataCacheUtils.putData(System.currentTimeMillis() - 60 * 60 * 1000L, DataCacheUtils.appSendNotyTimeKey)
        waitFor { DataCacheUtils.readIntData(0, DataCacheUtils.sendNotifyCountOneDayKey) == ConfigRepository.getAdConfig().limitTime }
        PushNotifier.sendPushNotify(context)
        assertEquals(0, nm.allNotifications.size)
    }
}

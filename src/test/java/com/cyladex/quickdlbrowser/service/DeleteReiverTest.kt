package com.cyladex.quickdlbrowser.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.notify.DeleteReiver
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DeleteReiverTest {
    @Test
    fun deleteActionCancelsThePushOfItsDirection() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        @Suppress("DEPRECATION")
        nm.notify(3, Notification.Builder(context).setSmallIcon(android.R.drawable.ic_dialog_info).build())
        nm.notify(12, Notification.Builder(context).setSmallIcon(android.R.drawable.ic_dialog_info).build())

        DeleteReiver().onReceive(context, Intent("notify_deleted_action").putExtra("KEY_DIRECTION_FOR_NOTIFY", 3))

        assertNull(shadowOf(nm).getNotification(3))
        assertNotNull(shadowOf(nm).getNotification(12))
    }
}

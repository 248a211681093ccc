/*
 * Cancels a notification when a broadcast with the "notify_deleted_action" action arrives, using
 * the id carried in the intent.
 */
package com.cyladex.quickdlbrowser.notify

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeleteReiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent?.action == "notify_deleted_action" && context!=null){
            // A missing extra defaults to 0, so notification id 0 is cancelled.
            val id = intent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY",0)
            val notificationmanager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationmanager!!.cancel(id)
        }
    }
}

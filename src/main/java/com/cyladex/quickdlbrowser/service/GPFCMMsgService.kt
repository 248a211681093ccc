/*
 * Treats incoming Firebase Cloud Messaging data messages as a trigger to show a local push
 * notification and to start the status service. Each message must pass several gates: its data is
 * not empty, at least 60 seconds have passed since the last accepted message, and the screen is
 * unlocked. It then schedules a DelayedRunnable. It shows a notification through PushNotifier only
 * when enough minutes have passed since install and since the last notification, with both limits
 * read from NotificationConstants.adConfig, and notification permission is not denied. Any
 * exception in that work is swallowed and shown as a toast only when logging is enabled.
 */
package com.cyladex.quickdlbrowser.service

import analytics.EventLogger
import android.Manifest
import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.DefaultValues
import app.notify.NotificationConstants
import app.notify.PushNotifier
import callback.DelayedRunnable
import com.cyladex.quickdlbrowser.AppEF.Companion.appCtx
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import log.DebugLog

class GPFCMMsgService : FirebaseMessagingService() {


    /**
     * Time of the last accepted message, held only in this instance's memory; the starting value 0
     * lets the first message through.
     */
    private var lastReceivedTime:Long=0L

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // 推送消息处理
        if(remoteMessage.data.isEmpty()) {
           return
        }
        // Throttle: a message that arrives within 60000 ms of the last accepted one is dropped
        // before it is logged or timestamped.
        if((System.currentTimeMillis()-lastReceivedTime)<60000){
            return
        }
        EventLogger.logEvent("receiver_fcm_msg")
        lastReceivedTime=System.currentTimeMillis()
        try {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isKeyguardLocked) {
                DebugLog.info("ACTION_TIME_TICK is lock return")
                return
            }
            // random delay of 0 to 120 seconds
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedRunnable(
                    defaultFlag
                ),(0..120).random() *1000L)
            val currentTime = System.currentTimeMillis()

            val passTimeFromInstallApp = (currentTime - DataCacheUtils.getAppInstallTime())
            var isCandiShow = false
            // Minutes become milliseconds, e.g. firstShow 30 gives 1,800,000 ms. A null adConfig
            // makes the !! throw, and the catch block handles it.
            if ((passTimeFromInstallApp >NotificationConstants.adConfig?.firstShow!! * 60 * 1000)) {
                val passTimeFromLastShowNotyBar =System.currentTimeMillis()- DataCacheUtils.readLongData(DataCacheUtils.appSendNotyTimeKey, 0)
                if (passTimeFromLastShowNotyBar > NotificationConstants.adConfig?.showInterval!! * 60 * 1000) {
                    isCandiShow=true
                }
            }
            if (isCandiShow){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            appCtx,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_DENIED
                    ) {
                        PushNotifier.sendPushNotify(appCtx)
                    }
                } else {
                    PushNotifier.sendPushNotify(appCtx)
                }
            }
            // This check does not depend on isCandiShow: it starts the status service when the
            // stored notification-bar time is more than 30 minutes (1,800,000 ms) old or reads as
            // 0.
            if((System.currentTimeMillis()-DataCacheUtils.readLongData(DataCacheUtils.lastSendNotifyBarTimeKey,0))>30*60*1000){
                appCtx.startStatusService()
            }


        } catch (e: Exception) {
            val msg = e.message.toString()
            if (DefaultValues.isOpenLog){
                showToast(msg)
            }
        }
    }
    companion object {
        private const val defaultFlag = 0
    }
}

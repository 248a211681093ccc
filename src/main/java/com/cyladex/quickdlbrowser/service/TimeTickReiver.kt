/*
 * Reacts to system broadcasts by updating battery state, retrying failed event uploads and showing
 * push notifications. A battery-changed intent updates the shared isLoading and progress holders
 * and starts the status service, but only when the last notification-bar time is more than 30
 * minutes old. A custom "TIME_TICK" action shows a notification at once, with no lock or
 * permission check. The system time tick, user present, screen on and power connection actions
 * refresh config and launch a retry of stored failed events on the IO dispatcher at most every 5
 * minutes. After that, if the screen is unlocked and notification permission is not denied, they
 * show a notification.
 */
package com.cyladex.quickdlbrowser.service

import android.Manifest
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.DefaultValues
import app.config.ConfigRepository
import app.notify.PushNotifier
import callback.BooleanCallback
import com.cyladex.quickdlbrowser.AppEF.Companion.appCtx
import com.cyladex.quickdlbrowser.network.HttpUtil
import com.cyladex.quickdlbrowser.phoneinfo.isLoading
import com.cyladex.quickdlbrowser.phoneinfo.progress
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.DebugLog
import org.json.JSONObject

class TimeTickReiver:BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // 检查接收到的 Intent 是否是电池状态变化
        if (intent != null && action == Intent.ACTION_BATTERY_CHANGED
        ) {
            if((System.currentTimeMillis()- DataCacheUtils.readLongData(
                    DataCacheUtils.lastSendNotifyBarTimeKey,0))>30*60*1000){
                // 1. 电池是否正在充电
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                // EXTRA_PLUGGED is 0 on battery power, so any other value counts as charging,
                // including the -1 fallback used when the extra is missing.
                isLoading?.value =plugged != 0
                // 2. 电池电量百分比
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Both extras fall back to -1, so the update is skipped when either is missing.
                // For example, level 45 and scale 50 give 90.0, which is stored as 90f after
                // truncation.
                if (level >= 0 && scale > 0) {
                    val batteryPct = level / scale.toFloat() * 100
                    progress?.value = batteryPct.toInt().toFloat()
                }
                appCtx.startStatusService()
            }
            return // 完成处理电池信息，退出方法
        }

        if(action == "TIME_TICK"){
            if (context != null) {
                PushNotifier.sendPushNotify(context)
            }
            return
        } // 检查接收到的 Intent 是否是时间 60s变化
        else if (
            Intent.ACTION_TIME_TICK == action|| Intent.ACTION_USER_PRESENT == action ||
            Intent.ACTION_SCREEN_ON == action || Intent.ACTION_BATTERY_CHANGED == action ||  Intent.ACTION_POWER_CONNECTED == action ||Intent.ACTION_POWER_DISCONNECTED == action || "TIME_TICK" == action) {
            try {
                ConfigRepository.refreshConfigIfExpired()
                // retry failed event uploads at most every 5 minutes
                val currentTime1 = System.currentTimeMillis()
                if (currentTime1 - DataCacheUtils.readLongData(DataCacheUtils.lastRetryTimeKey, 0) > 5 * 60 * 1000L) {
                    CoroutineScope(Dispatchers.IO).launch {
                        retryUploadFailedEvents(context)
                    }
                    // The timestamp is written as soon as the coroutine is launched, before it
                    // finishes, so no new retry starts for 5 minutes (300,000 ms) even if this one
                    // is slow or fails.
                    DataCacheUtils.putData(
                        System.currentTimeMillis(),
                        DataCacheUtils.lastRetryTimeKey
                    )
                }

                DebugLog.debug(
                    "tagopen",
                    "   onMoveToForeground==="
                )

                val keyguardManager =
                    context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // A locked screen ends handling here, after the config refresh and the retry
                // scheduling have already run.
                if (keyguardManager.isKeyguardLocked) {
                    DebugLog.info("ACTION_TIME_TICK is lock so wo should  return")
                    return
                }
                DebugLog.info("ACTION_TIME_TICK")
                if (context != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_DENIED
                        ) {
                            DebugLog.info("isHasNotifyPermission")
                            PushNotifier.sendPushNotify(context)
                        } else {
                            DebugLog.info("no NotifyPermission")
                        }
                    } else {
                        DebugLog.info("isHasNotifyPermission")
                        PushNotifier.sendPushNotify(context)
                    }
                }
                DebugLog.info("ACTION_TIME_TICK")
            } catch (e: Exception) {
                // Errors from the config refresh, the keyguard lookup or notifying are swallowed
                // here; a toast appears only when logging is on and the exception has a message.
                val msg = e.message
                if (DefaultValues.isOpenLog && msg != null) {
                    showToast(msg)
                }
            }

        }
    }

    /**
     * Replays the stored failed events one at a time through HttpUtil.postReal and waits for each
     * BooleanCallback result before moving on. It deletes a row only on success, so failed events
     * stay for the next retry, and it returns at once for a null context or when getAll yields
     * null.
     */
    private suspend fun retryUploadFailedEvents(context: Context?) {
        if (context==null) return
        val db = RetryEventDatabase.getInstance(context)
        val eventDao = db.retryEventDataDao()
        val response =eventDao.getAll()?:return
        response.forEach {
            val eventName=it.eventName
            val eventParams=it.eventParams
            val successFlag =  Ref.BooleanRef()
            // suspendCoroutine turns the callback into a suspending result; if the callback never
            // fires, this coroutine stays suspended and the later events are not sent.
            val success: Boolean = suspendCoroutine { continuation ->
                HttpUtil.postReal(JSONObject(eventParams),eventName, BooleanCallback ({ continuation.resume(it)  }, successFlag ), false, context)
            }
            if(success){
                eventDao.delete(it)
            }
        }
    }
}

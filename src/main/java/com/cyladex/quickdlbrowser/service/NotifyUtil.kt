/*
 * Builds an ongoing status-bar notification and runs the notification-permission prompt. The
 * notification shows storage use, battery level with charging state, and a search tile.
 * buildStatusBarNotification fills a collapsed and an expanded RemoteViews from storage figures, a
 * shared progress value and the sticky battery broadcast. It wires each tile to a PendingIntent
 * from createActionIntent, which opens SplashActivity with a direction code (1 storage, 2 search,
 * 3 battery). showStatusNotification posts the result under one fixed id.
 * requestNotificationPermission throttles prompts with a stored timestamp and count, then logs and
 * subscribes to a messaging topic once notifications are found enabled.
 */
package com.cyladex.quickdlbrowser.service

import analytics.EventLogger
import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.DeadSystemException
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.AppContextHolder
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.bean.AdConfig
import com.cyladex.quickdlbrowser.phoneinfo.progress
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.utils.FirebaseCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import app.config.ConfigRepository
import debug.DebugLog
import app.dialog.TipsDialog
import extensions.CloseableExtensions
import notifychannel.NotificationChannelHelper
import java.text.DecimalFormat

/** The status-bar notification and the notification permission flow (called as StatusNotifier). */
object StatusNotifier {

    /**
     * Needs a live NotificationManager because on Android O and later the channel is registered
     * through it before the builder uses it; the returned notification is not posted here.
     */
    @JvmStatic
    fun buildStatusBarNotification(manager: NotificationManager, mContext: Context): Notification {
        val resultIntent = Intent(mContext, SplashActivity::class.java)
        // Tapping the notification body outside any tile opens SplashActivity with no direction
        // extras, using request code 0.
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
            mContext, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val expandSearchView = RemoteViews(mContext.packageName, R.layout.layout_status_bar_search_big)
        val contractSearchView = RemoteViews(mContext.packageName, R.layout.layout_search_status_bar_small)

        //磁盘占用率
        val storageInfo = CloseableExtensions.getStorageInfo()
        val storageText = CloseableExtensions.getStorageText()
        // The third value is used as a percentage: the collapsed view truncates it and the
        // expanded view keeps one decimal, so 42.57 shows as "42%" and "42.6%"; with the "#.0"
        // pattern a value below 1 such as 0.5 prints as ".5%".
        val totalUseStorage = storageInfo.third
        val totalM = storageText
        contractSearchView.setTextViewText(R.id.tvStorageUse, totalM)
        contractSearchView.setTextViewText(R.id.tvStorageUsePercent, "${totalUseStorage.toInt()}%")
        // The cast to Bitmap? leaves the icon empty when the registry has no entry, but a stored
        // value of another type would throw here.
        contractSearchView.setImageViewBitmap(R.id.ivStorage, AppEF.registry["NOTIFY_STORAGE_KEY_MAP_BITMAP"] as Bitmap?)
        expandSearchView.setTextViewText(R.id.tvStorageUse, totalM)
        expandSearchView.setTextViewText(
            R.id.tvStorageUsePercent,
            DecimalFormat("#.0").format(totalUseStorage) + "%"
        )
        expandSearchView.setImageViewBitmap(R.id.ivStorage, AppEF.registry["NOTIFY_STORAGE_KEY_MAP_BITMAP"] as Bitmap?)
        contractSearchView.setOnClickPendingIntent(R.id.llStorage, createActionIntent(mContext, R.id.llStorage, 1))
        contractSearchView.setOnClickPendingIntent(R.id.llStorage, createActionIntent(mContext, R.id.llStorage, 1))
        expandSearchView.setOnClickPendingIntent(R.id.llStorage, createActionIntent(mContext, R.id.llStorage, 1))

        //电量
        val batteryLevel = progress.value.toInt()
        val capacity = (mContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY
        )
        val batteryLevel0 = if (batteryLevel > 0) batteryLevel else capacity
        // Passing a null receiver only reads the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything; if it is null the status falls to -1 and the tile shows the
        // uncharged text.
        val batteryStatus = mContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val chargingStatus = when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> mContext.getString(R.string.charging)
            BatteryManager.BATTERY_STATUS_FULL -> mContext.getString(R.string.fullcharged)
            else -> mContext.getString(R.string.uncharged)
        }
        contractSearchView.setTextViewText(R.id.tvBatteryUse, chargingStatus)
        contractSearchView.setTextViewText(R.id.tvBatteryUsePercent, "${batteryLevel0}%")
        contractSearchView.setImageViewResource(R.id.ivBattery, getBatteryIconRes(batteryLevel0))
        expandSearchView.setTextViewText(R.id.tvBatteryUse, chargingStatus)
        expandSearchView.setTextViewText(R.id.tvBatteryUsePercent, "${batteryLevel0}%")
        expandSearchView.setImageViewResource(R.id.ivBattery, getBatteryIconRes(batteryLevel0))
        contractSearchView.setOnClickPendingIntent(R.id.llBattery, createActionIntent(mContext, R.id.llBattery, 3))
        expandSearchView.setOnClickPendingIntent(R.id.llBattery, createActionIntent(mContext, R.id.llBattery, 3))


        //搜索
        contractSearchView.setOnClickPendingIntent(R.id.llSearch, createActionIntent(mContext, R.id.llSearch, 2))
        expandSearchView.setOnClickPendingIntent(R.id.llSearch, createActionIntent(mContext, R.id.llSearch, 2))


        val builder: NotificationCompat.Builder
        // From Android O a notification is dropped unless its channel exists, so the channel is
        // created first and the builder's "STATUS_NOTIFY" id has to name that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannelHelper.createStatusChannel()
            NotificationChannelHelper.configureChannel(notificationChannel)
            manager.createNotificationChannel(notificationChannel)
            builder = NotificationCompat.Builder(
                mContext, "STATUS_NOTIFY"
            )
        } else {
            builder = NotificationCompat.Builder(mContext)
        }
        val mNotification: Notification
        builder.setSmallIcon(R.mipmap.ic_launcher)
        // Title and text are left empty because the custom RemoteViews carry everything the user
        // sees.
        builder.setContentText("")
        builder.setContentTitle("")
        builder.setGroup("search")
        builder.setGroupSummary(true)

        // The collapsed view is set both through the legacy setContent and as the custom and
        // heads-up view, while the expanded view is used only when the notification is expanded.
        builder.setContent(contractSearchView)
        builder.setCustomBigContentView(expandSearchView)
        builder.setCustomContentView(contractSearchView)
        builder.setCustomHeadsUpContentView(contractSearchView)
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(resultPendingIntent)
        // Priority only affects devices below Android O; on newer ones the channel's importance
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.priority = NotificationCompat.PRIORITY_MAX
        }
        mNotification = builder.build()
        // This keeps every flag build() set and adds ongoing, so the user
        // cannot swipe the notification away.
        mNotification.flags = mNotification.flags or Notification.FLAG_ONGOING_EVENT
        return mNotification
    }

    /**
     * The extras are read now, so the ad config's outNotifyInType is fixed when the notification
     * is built, not when a tile is tapped.
     */
    fun createActionIntent(
        context: Context?, id: Int, directionForNotify: Int
    ): PendingIntent {
        val intent = Intent("ACTION_NOTIFICATION_FROM_CZ")
        // NEW_TASK with CLEAR_TASK makes a tap clear the app's existing task and start
        // SplashActivity fresh.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (context != null) {
            intent.setClass(context, SplashActivity::class.java)
        }
        val notifyOpenConfig: AdConfig = ConfigRepository.getAdConfig()
        intent.putExtra("KEY_DIRECTION_FOR_NOTIFY", directionForNotify)
        DebugLog.log("trustUrl===" + notifyOpenConfig.outNotifyInType)
        intent.putExtra("KEY_OUT_NOTIFY_IN", notifyOpenConfig.outNotifyInType)
        // The view id is the request code, so the storage, battery and search intents stay
        // separate PendingIntents; with a shared code their identical action and class would match
        // and one tile's direction extra would replace the others'.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Marks AppEF.showTimeThisOne before leaving the app. It uses result code 10044, the same code
     * as the permission request below, so the caller's result handling sees both paths alike.
     */
    fun openNotificationSettings(context: Activity) {
        AppEF.showTimeThisOne = true
        val pkg = context.packageName
        val uid = context.applicationInfo.uid
        try {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                putExtra("android.provider.extra.APP_PACKAGE", pkg)         // 系统标准
                putExtra("android.provider.extra.CHANNEL_ID", uid)
                putExtra("app_package", pkg)                                // 兼容旧 ROM
                putExtra("app_uid", uid)
            }
            // If the app-notification settings screen cannot be started, the catch falls back to
            // the general app details page for this package.
            context.startActivityForResult(intent, 10044)
        } catch (e: Exception) {
            e.printStackTrace()
            //如果上面启动失败，就启动Setting
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", pkg, null)
            intent.setData(uri)
            context.startActivityForResult(intent, 10044)
        }
    }

    /**
     * Maps a percentage to one of five icons: 5 gives battery_0, 10 gives battery_25, 31 gives
     * battery_50, 86 gives battery_100; anything above 100 also gives battery_100 and negatives
     * give battery_0.
     */
    fun getBatteryIconRes(batteryLevel: Int): Int {
        return when {
            batteryLevel < 10 -> R.mipmap.battery_0
            batteryLevel <= 30 -> R.mipmap.battery_25
            batteryLevel <= 60 -> R.mipmap.battery_50
            batteryLevel <= 85 -> R.mipmap.battery_75
            batteryLevel <= 100 -> R.mipmap.battery_100
            else -> R.mipmap.battery_100
        }
    }

    fun requestNotificationPermission(activity: Activity) {
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion < Build.VERSION_CODES.M) return
        // Both stored values are in seconds and counts; with no stored time the interval equals
        // the current epoch seconds, so the first call always passes the 120-second check.
        val weekTime = DataCacheUtils.readLongData(DataCacheUtils.lastRequestPmsTimeKey, 0L)
        val weekCount = DataCacheUtils.readLongData(DataCacheUtils.lastRequestPmsCountKey, 0L)
        // The count is only ever raised in this method, so after five recorded prompts no further
        // prompt is shown.
        if (weekCount < 5) {
            var bl = false
            val timeInterval = System.currentTimeMillis() / 1000 - weekTime
            //时间单位为秒
            if (weekCount <= 1L) {
                bl = timeInterval >= 120
            } else if (weekCount >= 2L && timeInterval < 86400) {
                bl = timeInterval > 3600
            } else if (weekCount >= 2L && timeInterval > 86400) {
                bl = timeInterval > 43200
            }
            if (bl) {
                // The time and count are saved before any dialog appears, so a prompt counts even
                // if the user dismisses it or the activity goes away.
                DataCacheUtils.putData(System.currentTimeMillis() / 1000, DataCacheUtils.lastRequestPmsTimeKey)
                DataCacheUtils.putData(weekCount + 1L, DataCacheUtils.lastRequestPmsCountKey)
                //仅首次请求时直接弹系统权限框
                val refuseCount = weekCount + 1L
                val cancelListen: () -> Unit = {}
                // POST_NOTIFICATIONS is a runtime permission only from Android 13; older versions
                // fall to the else branch and check whether notifications are enabled.
                if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
                    val permissionCheck =
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                        val shouldShowRequestPermissionRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, Manifest.permission.POST_NOTIFICATIONS
                            )
                        // A false rationale means either the permission was never asked or it was
                        // denied for good, which is why later prompts go to settings instead.
                        if (!shouldShowRequestPermissionRationale) {
                            if (refuseCount < 2L) {
                                ActivityCompat.requestPermissions(
                                    activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 10044
                                )
                            } else {
                                val settingsDialog = TipsDialog(activity) {
                                    openNotificationSettings(activity)
                                }
                                settingsDialog.showMessage(
                                    activity.getString(R.string.txtt_grant_title),
                                    activity.getString(R.string.notification_pms_tips),
                                    activity.getString(R.string.t_grant)
                                )
                                settingsDialog.showDelayed { cancelListen() }
                                settingsDialog.show()
                            }
                        } else {
                            // When a rationale is due, the dialog explains first and its confirm
                            // action issues the system request.
                            val rationaleDialog = TipsDialog(activity) {
                                ActivityCompat.requestPermissions(
                                    activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 10044
                                )
                            }
                            rationaleDialog.showMessage(
                                activity.getString(R.string.txtt_grant_title),
                                activity.getString(R.string.notify_pms_tips),
                                activity.getString(R.string.t_grant)
                            )
                            rationaleDialog.showDelayed { cancelListen() }
                            rationaleDialog.show()
                        }
                    }
                } else {
                    // Below Android 13 there is no permission to request, so the only remedy
                    // offered is the settings screen.
                    val areEnable = NotificationManagerCompat.from(activity).areNotificationsEnabled()
                    if (!areEnable) {
                        val rationaleDialog = TipsDialog(activity) {
                            openNotificationSettings(activity)
                        }
                        rationaleDialog.showMessage(
                            activity.getString(R.string.txtt_grant_title),
                            activity.getString(R.string.notification_pms_tips),
                            activity.getString(R.string.t_grant)
                        )
                        rationaleDialog.showDelayed { cancelListen() }
                        rationaleDialog.show()
                    }
                }
            }
        }


        // This runs on every call from Android M up, whatever the throttle decided, and uses the
        // application context.
        val isEnable = NotificationManagerCompat.from(AppContextHolder.getAppContext()).areNotificationsEnabled()
        // The stored flag makes the event log and topic subscription happen at most once per
        // install data, on the first call that finds notifications enabled.
        val readBooleanData = DataCacheUtils.readBooleanData("isLogPmsLogNotify", false)
        if (!readBooleanData && isEnable) {
            //记录下当前是开启了
            EventLogger.logEvent("pms_get_notify")
            DataCacheUtils.putData(true, "isLogPmsLogNotify")
            // As in AppEF.initFirebase: no default FirebaseApp (no google-services values) -> no topic.
            if (FirebaseApp.getApps(AppContextHolder.getAppContext()).isNotEmpty())
            FirebaseMessaging.getInstance().subscribeToTopic("QuickDL")
                .addOnCompleteListener(FirebaseCompleteListener<Void>(1))
        }
    }

    /**
     * The fixed id 48446 makes each call replace the same notification, so calling again refreshes
     * the storage and battery figures.
     */
    fun showStatusNotification(any: Context) {
        val apiVersion = Build.VERSION.SDK_INT
        try {
            // DeadSystemException exists only from Android N, so it is caught by name only on that
            // branch; the outer catch ignores every other failure, including errors while
            // building, and the event is logged only after notify returns.
            if (apiVersion >= Build.VERSION_CODES.N) {
                try {
                    val nm = any.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    nm.notify(48446, buildStatusBarNotification(nm, any))
                    EventLogger.logEvent("SHOW_ALLWAY_NOTIFY")
                } catch (e: DeadSystemException) {
                }
            } else {
                val nm = any.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.notify(48446, buildStatusBarNotification(nm, any))
                EventLogger.logEvent("SHOW_ALLWAY_NOTIFY")
            }
        } catch (ignored: Exception) {
        }
    }
}

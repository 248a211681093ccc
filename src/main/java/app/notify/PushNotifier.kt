/*
 * Decides whether to show one promotional notification now and, if so, builds and posts it.
 * Configuration is loaded into the shared NotificationConstants fields, then a daily cap, a delay
 * after install and a minimum interval since the last send are checked against values kept in
 * DataCacheUtils. Texts are taken round-robin from the configured send list using a persisted
 * index, and title placeholders are filled with live RAM and battery values. After posting, the
 * daily count and last-send time are written back; the next call reads them for its checks.
 */
package app.notify

import analytics.EventLogger
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.AppContextHolder
import app.config.ConfigRepository
import app.sysinfo.memory.MemoryUtils
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.notify.DeleteReiver
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import java.util.Calendar
import logging.DebugLog
import platform.compat.NotificationChannelUtils

object PushNotifier {
     @JvmStatic
     fun sendPushNotify(mContext: Context) {
        // These shared fields are overwritten on every call, so later reads of
        // NotificationConstants elsewhere see the latest configuration.
        NotificationConstants.configNotyTxt = ConfigRepository.getNotifyConfig()
        NotificationConstants.adConfig = ConfigRepository.getAdConfig()
        val notySendTimes = NotificationConstants.adConfig!!.notySendTimes!!
        Log.d("TAGTR", "sendNotifyPushRecord:First ")
        // Number of notifications already sent on the day of the last send; it is only compared
        // when that day is today.
        val countTimeToday = DataCacheUtils.readIntData(0, DataCacheUtils.sendNotifyCountOneDayKey)
        val timeNow = System.currentTimeMillis()
        val lastSendNot = DataCacheUtils.readLongData(DataCacheUtils.appSendNotyTimeKey, 0L)

        val calendarNow: Calendar = Calendar.getInstance()
        calendarNow.setTimeInMillis(timeNow)

        val calendarLastSendNot = Calendar.getInstance()
        calendarLastSendNot.setTimeInMillis(lastSendNot)

        // Same day as the last notification: enforce the daily limit, otherwise reset the daily counter
        if (calendarNow.get(Calendar.YEAR) == calendarLastSendNot.get(Calendar.YEAR)
            && calendarNow.get(Calendar.DAY_OF_YEAR) == calendarLastSendNot.get(Calendar.DAY_OF_YEAR)) {
                // Equivalent to count >= limitTime: with limitTime 3, a stored count of 3 stops
                // here, while 2 lets a fourth send through.
                if (countTimeToday > (NotificationConstants.adConfig?.limitTime!! - 1)) {
                    EventLogger.logEvent("send_notify_over_times")
                    return
                }
        } else {
                // Only the stored counter is reset; the local countTimeToday is not used again,
                // and the increment after posting rereads storage, so the first send of a new day
                // stores 1.
                DataCacheUtils.putData(0, DataCacheUtils.sendNotifyCountOneDayKey)
        }


            // Elapsed time since install; firstShow and showInterval are minutes, e.g. firstShow
            // 30 becomes 1,800,000 ms.
            val firstTime = System.currentTimeMillis() - DataCacheUtils.getAppInstallTime()
            val isSendNotify
            =if (firstTime > (NotificationConstants.adConfig?.firstShow!! * 60 * 1000)) {
                    // With no recorded send the stored time is 0, so the elapsed value is the full
                    // epoch time and the interval check passes.
                    val secondTime = System.currentTimeMillis() - DataCacheUtils.readLongData(DataCacheUtils.appSendNotyTimeKey, 0L)
                    secondTime > NotificationConstants.adConfig?.showInterval!! * 60 * 1000
                } else {
                    false
                }
        if (isSendNotify) {
            // Round-robin position in sendList, persisted so rotation continues across calls and
            // restarts.
            NotificationConstants.notifySendIndex=DataCacheUtils.readIntData(0, "NOTITY_SEND_INDEX_WHILE")
            // An index at or past the end wraps to 0: with 3 entries a stored 3 restarts at entry
            // 0. An empty list returns before any get.
            if(NotificationConstants.notifySendIndex>=NotificationConstants.configNotyTxt?.sendList?.size!!){
                NotificationConstants.notifySendIndex=0
                DataCacheUtils.putData(NotificationConstants.notifySendIndex, "NOTITY_SEND_INDEX_WHILE")
                if (NotificationConstants.configNotyTxt?.sendList?.isEmpty() == true) return
            }
            NotificationConstants.notifyTxt =
                NotificationConstants.configNotyTxt?.sendList?.get(NotificationConstants.notifySendIndex)

            // The next index is saved before the notification is built, so the following call
            // advances even if posting fails.
            DataCacheUtils.putData(++NotificationConstants.notifySendIndex, "NOTITY_SEND_INDEX_WHILE")
            val notifyTxtBean1 =  NotificationConstants.notifyTxt

            EventLogger.logEvent("send_notify_times")
            // Only non-negative directions get a per-direction event.
            if(notifyTxtBean1 != null  && notifyTxtBean1.direction>=0){
                EventLogger.logEvent("noty_s_${notifyTxtBean1.direction.toString().replace(" ","_")}")
            }

            // The rest of the method uses the application context from AppContextHolder; this
            // local shadows the mContext parameter.
            val mContext = AppContextHolder.getAppContext()
            val notifyTxtBean = notifyTxtBean1!!
            DebugLog.d("TAGEF","notifyTxtBean==${notifyTxtBean.direction}")

            val intentDelete = Intent(mContext, DeleteReiver::class.java)
            intentDelete.action = "notify_deleted_action"
            intentDelete.putExtra("KEY_DIRECTION_FOR_NOTIFY",notifyTxtBean.direction)
            // The direction is the request code, giving each direction its own delete
            // PendingIntent; the receiver gets the direction back as an extra.
            val pendingIntentDeleted = PendingIntent.getBroadcast(mContext, notifyTxtBean.direction, intentDelete, PendingIntent.FLAG_IMMUTABLE)


            // clickIntent is a shared Intent reused across calls; the two extras are overwritten
            // each time with this entry's values.
            NotificationConstants.clickIntent.setClass(mContext, SplashActivity::class.java)
                NotificationConstants.clickIntent.putExtra("KEY_DIRECTION_FOR_NOTIFY", notifyTxtBean.direction)
                NotificationConstants.clickIntent.putExtra("KEY_OUT_NOTIFY_IN", notifyTxtBean.outNotifyIn)
                // The splash screen opens in a fresh task, replacing any existing one.
                NotificationConstants.clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val pendingIntent = PendingIntent.getActivity(mContext, notifyTxtBean.direction, NotificationConstants.clickIntent, PendingIntent.FLAG_IMMUTABLE)
                val contentViewSmall = RemoteViews(mContext.packageName, R.layout.layout_push_notify_small)
                val contentViewBig = RemoteViews(mContext.packageName, R.layout.layout_push_notify_big)


            var titleNoty = notifyTxtBean.titleTop
                if (notifyTxtBean.direction == -1) {
                }

            // "*#...#*" placeholders in the title are replaced with live device values
            if (notifyTxtBean.titleTop.contains("*#")) {

                if (notifyTxtBean.titleTop.contains("*#RAM#*")){
                    try {
                        // Inserts the first value of the memory usage pair, truncated to an
                        // integer; on any failure the placeholder becomes a space.
                        titleNoty=titleNoty.replace("*#RAM#*",
                            MemoryUtils.getMemoryUsageCompact(mContext).run { this.first.toInt().toString() })
                    }catch (e:Exception){
                        titleNoty=titleNoty.replace("*#RAM#*"," ")
                    }
                }


                val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

                // Registering a null receiver only returns the last sticky battery broadcast; no
                // receiver stays registered.
                val batteryStatus =  AppContextHolder.getAppContext().registerReceiver(null, ifilter)

                if (notifyTxtBean.titleTop.contains("*#temperature#*")){
                    titleNoty=titleNoty.replace("*#temperature#*",batteryStatus?.let {
                        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes
                        // "31.5" with no unit; the "33.3°C" text is used only when no battery
                        // intent is returned.
                        val temperature = it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0
                        "$temperature"
                    } ?: ""+33.3.toString()+"°C")
                }


                if (notifyTxtBean.titleTop.contains("*#level#*")){
                    titleNoty=titleNoty.replace("*#level#*",batteryStatus?.let {
                        // The raw EXTRA_LEVEL is inserted without scaling by EXTRA_SCALE; with no
                        // battery intent the placeholder becomes "0".
                        val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        "$level"
                    } ?: "0")
                }

                contentViewSmall.setTextViewText(R.id.tvTitleStart, titleNoty)
                contentViewBig.setTextViewText(R.id.tvTitleStart, titleNoty)

                contentViewSmall.setViewVisibility(R.id.llTitle, View.VISIBLE)
                contentViewBig.setViewVisibility(R.id.llTitle, View.VISIBLE)

                contentViewSmall.setViewVisibility(R.id.tvTitle, View.GONE)
                contentViewBig.setViewVisibility(R.id.tvTitle, View.GONE)

                // An unparsable color string is ignored and the layout's default text color
                // remains.
                try {
                    contentViewSmall.setTextColor(
                        R.id.tvTitleStart,
                        Color.parseColor(notifyTxtBean.txtColorX)
                    )
                    contentViewBig.setTextColor(
                        R.id.tvTitleStart,
                        Color.parseColor(notifyTxtBean.txtColorX)
                    )
                } catch (e: Exception) {
                }


            } else {

                contentViewSmall.setViewVisibility(R.id.tvTitle, View.VISIBLE)
                contentViewSmall.setViewVisibility(R.id.llTitle, View.GONE)

                contentViewBig.setViewVisibility(R.id.tvTitle, View.VISIBLE)
                contentViewBig.setViewVisibility(R.id.llTitle, View.GONE)

                contentViewSmall.setTextViewText(R.id.tvTitle, titleNoty)
                contentViewBig.setTextViewText(R.id.tvTitle, titleNoty)

                try {
                    contentViewSmall.setTextColor(R.id.tvTitle, Color.parseColor(notifyTxtBean.txtColor))
                    contentViewBig.setTextColor(R.id.tvTitle, Color.parseColor(notifyTxtBean.txtColor))
                } catch (e: Exception) {
                }

            }


                // The same secondary title goes on both layouts; an empty one hides the view in
                // both.
                if (notifyTxtBean.secTitle.isNotEmpty()) {
                    contentViewBig.setTextViewText(R.id.tvSecTitle, notifyTxtBean.secTitle)
                    contentViewSmall.setTextViewText(R.id.tvSecTitle, notifyTxtBean.secTitle)
                } else {
                    contentViewBig.setViewVisibility(R.id.tvSecTitle, View.GONE)
                    contentViewSmall.setViewVisibility(R.id.tvSecTitle, View.GONE)
                }

                Log.d("pushMyWorker", "NotificationWorker: doWork()")
                val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // On Android O and later each direction gets its own channel group and channel,
                // with the channel id equal to the direction string that the builder below uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val id = "${NotificationConstants.groupId}${notifyTxtBean.direction}"
                    NotificationChannelUtils.noOp()
                    notificationManager.createNotificationChannelGroup(NotificationChannelUtils.createChannelGroup(id, "notify group" + notifyTxtBean.direction))
                    NotificationChannelUtils.doNothing()
                    val notificationChannel = NotificationChannelUtils.createChannel(notifyTxtBean.direction.toString(), notifyTxtBean.direction.toString())
                    notificationChannel.description = notifyTxtBean.direction.toString()
                    NotificationChannelUtils.disableLights(notificationChannel)
                    notificationChannel.group = id
                    NotificationChannelUtils.setRedLightColor(notificationChannel)
                    NotificationChannelUtils.disableBadge(notificationChannel)
                    NotificationChannelUtils.clearSound(notificationChannel)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                // The small layout is the collapsed view, and the big layout is both the expanded
                // and heads-up view; sound and vibration are set to null.
                val notificationBuilder = NotificationCompat.Builder(mContext, notifyTxtBean.direction.toString())
                    .setSmallIcon(R.mipmap.logo1_36)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo1_48))
                    .setContent(contentViewSmall)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setVibrate(null)
                    .setGroup(NotificationConstants.groupId+notifyTxtBean.direction)
                    .setGroupSummary(true)
                    .setSound(null)
                    .setDeleteIntent(pendingIntentDeleted)
                    .setCustomContentView(contentViewSmall)
                    .setCustomHeadsUpContentView(contentViewBig)
                    .setCustomBigContentView(contentViewBig)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)

                // The notification is built here; builder changes made after this line are not in
                // this notification.
                val notification = notificationBuilder.build()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH)
                }
                // FLAG_INSISTENT is added directly to the built notification's flags.
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            try{
                // The direction is also the notification id, so a later send with the same
                // direction replaces the shown one; posting errors are only printed.
                notificationManager.notify(notifyTxtBean.direction, notification)
            }catch (e:Exception){
                e.printStackTrace()
            }

                // The count and time are saved only after a send attempt and feed the daily cap
                // and interval checks on the next call.
                DataCacheUtils.putData(DataCacheUtils.readIntData(0, DataCacheUtils.sendNotifyCountOneDayKey) + 1, DataCacheUtils.sendNotifyCountOneDayKey)
                DataCacheUtils.putData(System.currentTimeMillis(),  DataCacheUtils.appSendNotyTimeKey)

            }
        }
    }

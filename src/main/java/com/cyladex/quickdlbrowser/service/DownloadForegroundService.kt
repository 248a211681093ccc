/*
 * Shows each download's state as a notification while running as a foreground service. onCreate
 * posts a fixed placeholder notification through startForeground. Each onStartCommand either
 * removes a notification named by a "cancel" extra or, given a DownloadTask, asks Glide for its
 * thumbnail and launches a polling loop. The loop wakes about every 50 ms on an IO thread, reads
 * every task from the app's download manager and works out a title, status text and percentage. It
 * then switches to the main thread to post a custom-layout notification keyed by the task's ID.
 * The lifecycle methods and all loops share serviceRunning and the Main-dispatcher scope, and
 * onDestroy clears serviceRunning to end the loops.
 */
package com.cyladex.quickdlbrowser.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.bean.VideoDownBean
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import com.bumptech.glide.Glide
import channels.NotificationChannelHelper
import downloadservice.DownloadThumbnailTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog
import platform.compat.NotificationChannelUtils
import java.util.LinkedHashMap

class DownloadForegroundService : Service() {
    companion object {
    }

    /**
     * Holds only the Job from the latest onStartCommand; loops launched earlier keep running until
     * serviceRunning turns false.
     */
    private var downloadJob: Job? = null
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Exit condition shared by every polling loop; each loop checks it once per cycle, after it
     * has handled all tasks.
     */
    private var serviceRunning = true
    /**
     * Thumbnails keyed by task URL, read on the main thread when notifications are built; a URL
     * with no entry gives a null bitmap to the image views.
     */
    val bitmapCache = LinkedHashMap<String, Bitmap>()

    /**
     * Configures the foreground channel through the helper calls, then registers its group and the
     * channel. It is called from onCreate and again before every progress notification on Android
     * O and later. All settings must be applied before createNotificationChannel at the end,
     * because that call registers what the channel carries at that moment.
     */
    private fun createNotificationChannels() {
        NotificationChannelUtils.doNothing()
        val foregroundChannel = NotificationChannelHelper.buildChannel()
        NotificationChannelHelper.configureChannel(foregroundChannel)
        NotificationChannelHelper.setChannelVibration(foregroundChannel)
        NotificationChannelHelper.setChannelSound(foregroundChannel)
        val notificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
        NotificationChannelUtils.noOp()
        notificationManager.createNotificationChannelGroup(NotificationChannelHelper.buildChannelGroup())
        NotificationChannelHelper.applyChannelDefaults(foregroundChannel)
        NotificationChannelUtils.disableLights(foregroundChannel)
        NotificationChannelHelper.setChannelDescription(foregroundChannel)
        NotificationChannelUtils.setRedLightColor(foregroundChannel)
        NotificationChannelUtils.disableBadge(foregroundChannel)
        NotificationChannelUtils.clearSound(foregroundChannel)
        notificationManager.createNotificationChannel(foregroundChannel)
    }

    override fun onCreate() {
        super.onCreate()

        // The system calls onCreate before any onStartCommand, so this scope is set before any
        // loop uses it; loops launched here hop to IO for waiting and back to Main to post.
        coroutineScope = CoroutineScope(Dispatchers.Main)
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager


        // Below Android O no channel is created and the builder gets no named channel; from O on,
        // the ID matches the channel registered by createNotificationChannels.
        var CHANNEL_ID = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
            CHANNEL_ID = "QuickDL Browser Notification"
        }

        var notification: Notification =
            NotificationCompat.Builder(AppEF.getAppContext(), CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.downloading)).setGroup("down")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                .build()

        // Promotes the service with this generic notification; onDestroy cancels the same ID,
        // 10086.
        startForeground(10086, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // Clearing this ends every polling loop at its next check, including loops whose Job was
        // overwritten; the cancel below only reaches the Job stored last.
        serviceRunning = false
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(10086)

        downloadJob?.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart after process death delivers no intent, so there is no task to start.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // A positive "cancel" extra removes that notification and starts no loop; 0, the default
        // when the extra is absent, falls through.
        val cancelNotifyId = intent.getIntExtra("cancel", 0)
        if (cancelNotifyId > 0) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(cancelNotifyId)
            return super.onStartCommand(intent, flags, startId)
        }

        // Without a "downloadTask" extra, casting null to this non-null type throws.
        val downloadTask = intent.getSerializableExtra("downloadTask") as DownloadTask

        // The loop never waits for this load; a notification shows an image only once bitmapCache
        // holds an entry for the task URL.
        Glide.with(this).asBitmap().load(downloadTask.url)
            .into(DownloadThumbnailTarget(0, this, downloadTask));

        // Poll all download tasks and refresh their progress notifications until the service stops
        downloadJob = coroutineScope.launch {
            // The sleep and the map reads run on an IO thread so the main thread is never blocked.
            withContext(Dispatchers.IO) {
                while (serviceRunning) {
                    try {
                        // Paces the loop at roughly 20 refreshes per second, plus the time spent
                        // posting.
                        Thread.sleep(50)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    val allDownloadTaskMap = AppEF.getAppContext().downloadManager.taskMap.keys
                    DebugLog.log("allDownloadTaskMap=== 1${allDownloadTaskMap.size}")
                    // Copies the keys so the loop walks a fixed array rather than the live key set
                    // while downloads change the map.
                    val keys = allDownloadTaskMap.toTypedArray()
                    DebugLog.log("allDownloadTaskMap=== 1 Array$keys")
                    for (key in keys) {
                        val task = AppEF.getAppContext().downloadManager.taskMap[key]
                        // A task removed after the snapshot yields null and is skipped.
                        if (task == null) {
                            continue
                        }
                        var title = ""
                        // A null or empty page title falls back to the file name; fileName "clip"
                        // with extension "mp4" gives "clip.mp4".
                        if (TextUtils.isEmpty(task.sourcePageTitle)) {
                            title = "${task.fileName}.${task.fileExtension}"
                        } else {
                            title = "${task.sourcePageTitle}.${task.fileExtension}"
                        }
                        val videoDownBean = VideoDownBean()
                        // Status to state: "ready" is 0, "running" 2, "error" 4, and any other
                        // status, including "loading", is 3.
                        if ("ready" == task.status) {
                            videoDownBean.curState = 0
                        } else if ("running" == task.status) {
                            videoDownBean.curState = 2
                        } else if ("error" == task.status) {
                            videoDownBean.curState = 4
                        } else if ("error" == task.status) {
                            videoDownBean.curState = 4
                        } else {
                            videoDownBean.curState = 3
                        }
                        var progress = 0f
                        // size and totalDownloaded must be non-null, or the !! throws; a zero size
                        // leaves progress at 0 rather than dividing by zero. Example: 512 of 2048
                        // gives 512*100/2048 = 25.0.
                        if (task.size?.get()!! > 0) {
                            progress = task.totalDownloaded?.toFloat()!! * 100 / task.size.toFloat()
                        }
                        // The text follows curState first and raw status second: state 3 with
                        // status "loading" shows "Calculating file size", and any other state 3
                        // shows "Finish".
                        var showString = "Finish"
                        if (videoDownBean.curState == 2) {
                            showString = "Downloading"
                        } else if (videoDownBean.curState == 0) {
                            showString = "Ready"
                        } else if ("error" == task.status) {
                            showString = "Download fail"
                        } else if ("loading" == task.status) {
                            showString = "Calculating file size"
                        } else {
                            showString = "Finish"
                        }
                        // Reaching 100 percent overrides every branch, so a "running" task at 2048
                        // of 2048 shows "Finish" before its status changes.
                        if (progress >= 100) {
                            showString = "Finish"
                        }
                        // Serves as both the notification ID and the PendingIntent request code,
                        // so each task keeps one notification that every cycle replaces.
                        var notifyIdTaskId = task.taskIdLong
                        DebugLog.log("allDownloadTaskMap=== 1 Array$keys")
                        DebugLog.log("allDownloadTaskMap===send notify$progress")
                        DebugLog.log("allDownloadTaskMap===send notify$notifyIdTaskId")
                        // RemoteViews and notify run on Main; the IO loop suspends until this
                        // block returns, so tasks post one after another.
                        withContext(Dispatchers.Main) {
                            // Truncates, so 99.9 percent shows as 99 on the bar.
                            val progressInt = progress.toInt()
                            var title2 = title
                            var showString2 = showString
                            val iconUrl: String = task.url

                            val mAction = Intent(
                                this@DownloadForegroundService,
                                VideoDownLoadActivity::class.java
                            )
                            // These extras tell VideoDownLoadActivity that the tap came from a
                            // download notification and which ID it carried.
                            mAction.putExtra("KEY_DOWN_NOTY_TAG", 1)
                            mAction.putExtra("KEY_NOTIFICATION_ID", notifyIdTaskId)
                            // FLAG_IMMUTABLE fixes the extras at creation; the request code and
                            // extras stay the same for a task, so each rebuild matches the same
                            // PendingIntent.
                            val mPendingIntent = PendingIntent.getActivity(
                                this@DownloadForegroundService,
                                notifyIdTaskId,
                                mAction,
                                PendingIntent.FLAG_IMMUTABLE
                            )
                            val mNotificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            val notification: Notification
                            // The big layout backs the expanded view, and the small one backs the
                            // collapsed, heads-up and legacy setContent views; both get the same
                            // title, state, image and 0 to 100 bar.
                            var remoteViews =
                                RemoteViews(getPackageName(), R.layout.layout_download_show_big)
                            var remoteViews2 =
                                RemoteViews(getPackageName(), R.layout.layout_download_show_small)
                            remoteViews2.setTextViewText(R.id.tvState, showString2)
                            remoteViews2.setTextViewText(R.id.tvTitle, title2)
                            remoteViews2.setImageViewBitmap(R.id.imageVideoLogo, bitmapCache[iconUrl])
                            remoteViews2.setProgressBar(R.id.progressBarLoad, 100, progressInt, false)
                            remoteViews.setTextViewText(R.id.tvTitle, title2)
                            remoteViews.setTextViewText(R.id.tvState, showString2)
                            remoteViews.setImageViewBitmap(R.id.imageVideoLogo, bitmapCache[iconUrl])
                            remoteViews.setProgressBar(R.id.progressBarLoad, 100, progressInt, false)
                            val mBuilder: NotificationCompat.Builder
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Registers the channel again on every post; an existing channel
                                // ID is updated, not duplicated.
                                createNotificationChannels()
                                mBuilder = NotificationCompat.Builder(
                                    this@DownloadForegroundService,
                                    "QuickDL Browser Notification"
                                )
                            } else {
                                mBuilder = NotificationCompat.Builder(this@DownloadForegroundService)
                            }
                            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                            mBuilder.setContentText("")
                            mBuilder.setGroup("down_progress")
                            mBuilder.setContentTitle("")
                                .setLargeIcon(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        R.mipmap.ic_launcher
                                    )
                                )
                                .build()
                            mBuilder.setContent(remoteViews2)
                            mBuilder.setCustomBigContentView(remoteViews)
                            mBuilder.setCustomContentView(remoteViews2)
                            mBuilder.setCustomHeadsUpContentView(remoteViews2)
                            // Sets the timestamp on every cycle, so the shown time follows the
                            // latest refresh.
                            mBuilder.setWhen(System.currentTimeMillis())
                            mBuilder.setContentIntent(mPendingIntent)
                            // Priority only takes effect before Android O; from O on, the
                            // channel's importance decides.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
                            }
                            notification = mBuilder.build()
                            // Assigning replaces every flag that build() set. The ongoing-event
                            // flag keeps the user from swiping the notification away.
                            notification.flags = Notification.FLAG_ONGOING_EVENT

                            mNotificationManager.notify(notifyIdTaskId, notification);
                        }
                    }
                }
            }
        }

        // Every path, including one that launched a loop, returns the default start mode.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Binding is not supported; the service works only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}

/*
 * Tracks activity lifecycles for the whole app: it keeps an activity stack, counts started
 * activities to tell foreground from background, and runs startup and daily reporting work.
 * Registration happens in the constructor, so building the object is enough to receive callbacks.
 * When an activity is created, it may open an install referrer connection. For the first activity
 * in the process, it also increments a launch counter and then either runs the first-install
 * action under a stored user id or posts a load event. Each start records the current activity,
 * reconnects Tenjin when the UTC day has changed, and posts an on_start event.
 */
package com.cyladex.quickdlbrowser.utils

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import app.AppContextHolder
import referrer.InstallReferrerState
import callback.PostCallback
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.network.HttpUtil
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.android.installreferrer.api.InstallReferrerClient
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject
import common.EventLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import stack.ActivityStackManager
import java.util.UUID
import debug.DebugLog
import listeners.ReferrerStateListener

class LifecycleHelper(appEF: AppEF) : Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped; 0 means no activity is visible.
     */
    var activeCount = 0
    /**
     * This flag is only read here; while it is false, starts within 120000 ms of the install time
     * launch the coroutine.
     */
    var showTimeFlag = false

    init {
        // Because registration happens in init, callbacks begin as soon as the helper is
        // constructed.
        appEF.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are pushed on create and removed on destroy, so the stack holds live
        // activities in creation order.
        ActivityStackManager.getInstance().activityStack.push(activity)

        val path1Uri = DataCacheUtils.readStringData("KEY_PATH1_URI", "")
        val empty = TextUtils.isEmpty(path1Uri)
        // The referrer lookup needs a stored KEY_PATH1_URI, and the started flag limits it to one
        // connection per process.
        if (!empty) {
            val autoFindBAndReportIsg = InstallReferrerState.started
            if (!autoFindBAndReportIsg) {
                InstallReferrerState.started = true
                val build = InstallReferrerClient.newBuilder(activity).build()
                // The client is kept in InstallReferrerState so it can still be reached after
                // startConnection returns.
                InstallReferrerState.client = build
                build.startConnection(ReferrerStateListener())
            }
        }

        // Runs only for the first activity created in this process
        if (!AppEF.backgroundChecked) {
            AppEF.backgroundChecked = true
            val key = DataCacheUtils.appLaunchCountKey
            // This is a read-modify-write: a stored count of 4 becomes 5, and a missing value is
            // read as 0 and becomes 1.
            DataCacheUtils.putData(DataCacheUtils.readIntData(0, key) + 1, key)
            AppContextHolder.getAppContext().startStatusService()

            val firstInstall = DataCacheUtils.readBooleanData("sp_key_first_install", false)
            // The action runs only while sp_key_first_install is false; otherwise only the load
            // event is posted.
            if (!firstInstall) {
                val action = LifecycleHelperOnActivityCreated(activity, this)
                val uid = DataCacheUtils.readStringData("sp_key_user_id", "")
                if (uid.isNotEmpty()) {
                    // When a user id is already stored, it is reused and the action runs at once
                    // on this thread.
                    action.invoke()
                    return
                }
                // A new user id is made, stored, then the install is reported with it.
                val app = CompletableDeferred<String>()
                val commonPools = GlobalScope
                commonPools.launch(Dispatchers.IO) { app.complete(UUID.randomUUID().toString()) }
                // This coroutine suspends on await until the IO coroutine completes the deferred,
                // so the id is saved before the action runs.
                commonPools.launch(Dispatchers.Main) {
                    DataCacheUtils.saveStringDataAsync("sp_key_user_id", app.await())
                    action.invoke()
                }
            } else {
                sendLoadEvent()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackManager.getInstance().activityStack.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // The first start after every activity has stopped marks the move into the foreground.
        if (activeCount == 0) {
            val millis = System.currentTimeMillis()
            DebugLog.log("app is into forground")
        }
        activeCount++
        AppContextHolder.getAppContext().crtActivity = activity

        val key = DataCacheUtils.lastInitTimeTjKey
        val readLong = DataCacheUtils.readLongData(key, 0L)
        // A zero last-init time means Tenjin has never connected, so that moment is recorded as
        // the install time.
        if (readLong == 0L) {
            val installTime = System.currentTimeMillis()
            DataCacheUtils.putData(installTime, DataCacheUtils.appInstallTimeKey)
        }

        val instance = Calendar.getInstance()
        val currentTime = instance.timeInMillis
        var isSameDay = false
        // Days are compared by UTC year and day of year, so 23:30 UTC and 00:10 UTC the next day
        // count as different days.
        if (readLong != 0L) {
            val utc1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val utc2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utc1.timeInMillis = readLong
            utc2.timeInMillis = currentTime
            isSameDay = (utc1[Calendar.YEAR] == utc2[Calendar.YEAR] && utc1[Calendar.DAY_OF_YEAR] == utc2[Calendar.DAY_OF_YEAR])
        }

        // Tenjin is connected at most once per UTC day
        if (!isSameDay) {
            val tenjinSdk = AppEF.tjInstance
            tenjinSdk.connect()
            DataCacheUtils.putData(tenjinSdk.getAnalyticsInstallationId(), "KEY_TENJIN_INSTALL_ID")
            EventLogger.logEvent("tj_sdk_sdk_init")
            // Storing the time after connecting makes later starts on the same UTC day skip this
            // block.
            DataCacheUtils.putData(currentTime, key)
        }

        val client = HttpUtil.client
        val jsonObject = JSONObject()
        jsonObject.put("name", "on_start")
        jsonObject.put("type", 1)
        val packageName = activity.javaClass.canonicalName
        // canonicalName is null for anonymous or local classes, which leaves page null;
        // com.x.MainActivity gives MainActivity.
        val pageName = packageName?.substringAfterLast('.')
        jsonObject.put("page", pageName)

        val callback = PostCallback(3)
        HttpUtil.postEvent(activity, jsonObject, callback)

        if (!showTimeFlag) {
            val installTime = System.currentTimeMillis()
            val installTimeLong = DataCacheUtils.getAppInstallTime()
            // 120000 ms is two minutes after the stored install time.
            if (installTime - installTimeLong < 120000L) {
                GlobalScope.launch { LifecycleHelperOnActivityStarted(this@LifecycleHelper).invokeSuspend() }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activeCount--
        if (activeCount == 0) {
            DebugLog.log("into background app is ")
        }

        // Both flags are read from the activity being stopped.
        val isKeyguardLocked = (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        val isScreenOn = (activity.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

        // A stop caused by the screen going off or by the lock screen sets AppEF.showTimeThisOne.
        if (!isScreenOn || isKeyguardLocked) {
            AppEF.showTimeThisOne = true
            DebugLog.log("onActivityStopped====ShowTimeThisOne = true")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * This sits in the companion, so it can be called without an instance; it posts s_load to
         * dlbrowser/log_event using the application context.
         */
        fun sendLoadEvent() {
            val client = HttpUtil.client
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "s_load")
            val appContext = AppContextHolder.getAppContext()
            HttpUtil.postReal(
                jsonObject,
                "dlbrowser/log_event",
                PostCallback(4),
                true,
                appContext
            )
        }
    }

}

/*
 * The application object starts every app-wide service and reacts when the process returns to the
 * foreground. onCreate must run first: it publishes the instance through the companion object,
 * opens DataCacheUtils, and then does the rest of start-up in order. That order is: count the cold
 * start, prepare WebView, restore the search engine, register the time and power receiver, run
 * Firebase and AppLovin set-up, start the status-bar service and refresh the config.
 * ProcessLifecycleOwner then calls onMoveToForeground on each foreground entry. That method reads
 * crtActivity, which must already be assigned by then or the lateinit access throws.
 */
package com.cyladex.quickdlbrowser

import analytics.EventLogger
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.cyladex.quickdlbrowser.bean.MessageM
import com.cyladex.quickdlbrowser.service.DownloadForegroundService
import com.cyladex.quickdlbrowser.service.ServiceStatusBarNotify
import com.cyladex.quickdlbrowser.service.StatusNotifier
import com.cyladex.quickdlbrowser.service.TimeTickReiver
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import com.cyladex.quickdlbrowser.utils.FirebaseCompleteListener
import com.cyladex.quickdlbrowser.utils.LifecycleHelper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxDebuggerActivity
import com.applovin.mediation.MaxSegment
import com.applovin.mediation.MaxSegmentCollection
import com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity
import com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.applovin.sdk.AppLovinWebViewActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tenjin.android.TenjinSDK

import config.AppConfig

import app.animation.DownloadQueue

import app.dialog.EngineHolder

import flags.BuildFlags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import listeners.MaxInitListener

import log.DebugLog

import org.greenrobot.eventbus.EventBus

import app.config.ConfigRepository


import sg.bigo.ads.ad.splash.AdSplashActivity

import app.tasks.DispatchRunnable

class AppEF : MultiDexApplication(), LifecycleObserver {
    /**
     * Coroutines in this scope run on the main thread, and SupervisorJob keeps one failed child
     * from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    lateinit var timeTickReiver: TimeTickReiver
    lateinit var crtActivity: Activity

    lateinit var downloadManager: DownloadQueue
    lateinit var appConfig: AppConfig

    fun initFirebase() {
        val isOpen = BuildFlags.isOpenLog
        // With isOpenLog set, topic subscription and the app-instance-id lookup are both skipped.
        if (isOpen) {
            return
        }
        // Without a default FirebaseApp (no FirebaseInitProvider ran, as under Robolectric) every
        // Firebase call below would throw IllegalStateException.
        if (FirebaseApp.getApps(this).isEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A result other than PERMISSION_DENIED means granted, so the subscription runs only
            // with notification permission on API 33+, and always on older releases.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_DENIED
            ) {
                FirebaseMessaging.getInstance().subscribeToTopic("QuickDL")
                    .addOnCompleteListener(FirebaseCompleteListener(1))
            }
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("QuickDL")
                .addOnCompleteListener(FirebaseCompleteListener(1))
        }


        try {
            val firebaseId =
                DataCacheUtils.readStringData("key_firebase_id", "").isNotEmpty()
            // The app instance id is requested only while key_firebase_id is still empty.
            if (!firebaseId) {
                val firebaseAnalytics =
                    FirebaseAnalytics.getInstance(this)
                firebaseAnalytics.appInstanceId.addOnCompleteListener(
                    FirebaseCompleteListener<String>(
                        0
                    )
                )
            }
        } catch (e2: Exception) {
        }
    }

    fun initAppLovin() {
        try {
            EventLogger.logEvent("startInitMax")
            // Init is skipped when there is no stored agreement or the SDK key is null or
            // empty.
            if (!DataCacheUtils.readBooleanData("HAS_AGREE_SHEME", false) ||
                ConfigRepository.getAdConfig().maxSDKKey.isNullOrEmpty()
            ) return
            // The same key from getAdConfig() that passed the empty check above is passed to the
            // builder.
            val initConfig = AppLovinSdkInitializationConfiguration
                .builder(ConfigRepository.getAdConfig().maxSDKKey,this)
                .setMediationProvider("max")
                .setSegmentCollection(MaxSegmentCollection.builder().addSegment(MaxSegment(849,
                    mutableListOf(1,3))).build())
                .build()

            // MaxInitListener gets the callback when initialization finishes.
            AppLovinSdk.getInstance(this)
                .initialize(initConfig, MaxInitListener(this,3))
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Assigned in onCreate, so it is read only after the application has been created.
         */
        lateinit var tenjinSdk: TenjinSDK
        @JvmField var appLovinSdk: AppLovinSdk? = null
        /** Set once the AppLovin MAX SDK has finished initializing; `sdkReady` is the same flag. */
        @JvmField var isMaxSucc = false
        var sdkReady: Boolean
            get() = isMaxSucc
            set(value) { isMaxSucc = value }
        /**
         * Plain static flags shared by every class that reads them through AppEF.
         */
        @JvmField var isAdClicked = false
        lateinit var instance: AppEF
        /**
         * When true, the next onMoveToForeground clears it and returns before posting the
         * DispatchRunnable, so that one return to the foreground is skipped.
         */
        @JvmField var showTimeThisOne = false
        var backgroundChecked = false
        var screenChecked = false
        var storagePermissionRequested = false
        val registry = mutableMapOf<Any, Any>()

        // The application instance under the names the rest of the app reads it by.
        val appContext: AppEF get() = instance
        val appCtx: AppEF get() = instance
        val appContainer: AppEF get() = instance
        val tjInstance: TenjinSDK get() = tenjinSdk
        @JvmName("appContextOf") fun getAppContext(): AppEF = instance
        fun getApplicationContext(): AppEF = instance
        fun getHostApplication(): AppEF = instance
        @JvmName("instanceOf") fun getInstance(): AppEF = instance
        fun getString(resId: Int): String = instance.getString(resId)
    }

    /**
     * Makes this application the one every holder (instance, appContext, AppContextHolder) hands out.
     */
    private fun init(app: AppEF) {
        instance = app
    }

    /**
     * Splash start: with no stored remote config (first start) the fetch runs now; MyConfigCallback
     * reports a stored config through onConfigUpdated.
     */
    fun loadConfig() {
        // An empty stored string means no config has been saved yet, so only then does the fetch
        // start.
        if (DataCacheUtils.readStringData("KEY_MY_CONFIG_ALL_DATA", "").isEmpty()) {
            ConfigRepository.onSetup()
        }
    }

    /**
     * A fetched config has been stored: tells the splash (INIT_SUCC) that start-up may go on.
     */
    fun onConfigUpdated() {
        EventBus.getDefault().post(MessageM("INIT_SUCC"))
    }

    fun startStatusService() {
        // On API 33+ without notification permission the direct notification is skipped, but the
        // service is still started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_DENIED
            ) {
                StatusNotifier.showStatusNotification(this)
                sendStatusBarNotify()
            } else {
                sendStatusBarNotify()
            }
        } else {
            StatusNotifier.showStatusNotification(this)
            sendStatusBarNotify()
        }
        // Records when the status bar was last refreshed, in epoch milliseconds.
        DataCacheUtils.putData(
            System.currentTimeMillis(),
            DataCacheUtils.lastSendNotifyBarTimeKey
        )
    }

    fun sendStatusBarNotify() {
        try {
            EventLogger.logEvent("CallForeService")
            val intent = Intent(this, ServiceStatusBarNotify::class.java)
            // From API 26 a background start has to go through startForegroundService, and that
            // service must then call startForeground within the platform time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent)
            } else {
                startService(intent)
            }
        } catch (e: RemoteException) {
            DebugLog.logError("sendStatusBarNotify===RemoteException")
            try {
                // If starting the service fails with RemoteException, the notification is shown
                // directly instead.
                StatusNotifier.showStatusNotification(this)
            } catch (e: RemoteException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logError("sendStatusBarNotify===Exception")
        }
    }

    fun stopDownloadService() {
        val intent = Intent(this, DownloadForegroundService::class.java)
        // Also removes any notification still shown under id 10086 after the service stops.
        stopService(intent)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(10086)
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is set before any later step that reads AppEF.instance.
        instance = this
        tenjinSdk = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY")
        tenjinSdk.setCacheEventSetting(true)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        init(this)

        // Opens the data store, which every DataCacheUtils read and write below needs.
        DataCacheUtils.initDataStore(this)

        // Adds one to the stored cold-start count off the main thread: a stored 4 becomes 5, and a
        // missing value reads as 0 and becomes 1.
        GlobalScope.launch {
            val timers =
                DataCacheUtils.readIntData(
                    0,
                    DataCacheUtils.coldStartTimesKey
                )
            DataCacheUtils.saveData(
                timers + 1,
                DataCacheUtils.coldStartTimesKey
            )
        }
        try {
            // On API 28+ WebView cannot share one data directory across processes. So every
            // process other than the main one gets its process name as a suffix, set before any
            // WebView exists in that process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                val packageName = packageName
                if (packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
            val webview = MutableContextWrapper(this)
            // Building a WebView here loads the WebView provider during start-up, wrapped in try
            // so a failure cannot stop onCreate.
            WebView(webview)
        } catch (unused: Exception) {
        }
        // The stored int is used as an index into Engine.entries, so it must be a valid ordinal.
        // With nothing stored it falls back to GOOGLE.
        EngineHolder.setCurrentEngine(
            Engine.entries.toTypedArray()[DataCacheUtils.readIntData(
                Engine.GOOGLE.ordinal,
                "engine_key"
            )]
        )

        downloadManager =  DownloadQueue(1)
        appConfig = AppConfig()

        // Register essential broadcast receivers
        LifecycleHelper(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.TIME_TICK")
        intentFilter.addAction("TIME_TICK")
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        try {
            timeTickReiver = TimeTickReiver()
            // This new receiver has not been registered, so unregisterReceiver throws
            // IllegalArgumentException and the catch handles it. The assignment on the line above
            // still takes effect for the registration below.
            unregisterReceiver(timeTickReiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the receiver is registered as not exported, so it only gets system
            // broadcasts and ones from this app.
            ContextCompat.registerReceiver(this, timeTickReiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(timeTickReiver, intentFilter)
        }

        // Firebase and AppLovin each return early on their own conditions, so neither stops the
        // status service from starting.
        initFirebase()

        initAppLovin()

        startStatusService()

        ConfigRepository.refreshConfigIfExpired()
    }

    /**
     * The process-level ON_START event fires when the first activity of the app becomes visible,
     * not on each activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        startStatusService()
        DebugLog.d("tagopen", "   onMoveToForeground===")
        EventBus.getDefault().post(MessageM("BACK_TO_FRONT"))
        val keyguardManager: KeyguardManager =
            getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Nothing more happens while the lock screen is up.
        if (keyguardManager.isKeyguardLocked) {
            return
        }
        //bg ad
        if (crtActivity is SplashActivity ||
            crtActivity is AppLovinFullscreenActivity ||
            crtActivity is AppLovinWebViewActivity ||
            crtActivity is MaxHybridMRecAdActivity ||
            crtActivity is MaxHybridNativeAdActivity ||
            crtActivity is MaxDebuggerActivity ||
            crtActivity is AdSplashActivity
        ) {
            return
        }
        if (showTimeThisOne) {
            DebugLog.d("tagopen", "   call  isShowTimeThisOne===$showTimeThisOne")
            showTimeThisOne = false;
            return
        }
        // Only when every check above passes is DispatchRunnable posted to the main looper, so it
        // runs after this callback returns.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 7))
    }
}

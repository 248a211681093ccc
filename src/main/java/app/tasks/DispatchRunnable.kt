/*
 * Several unrelated deferred actions share one Runnable: a caller pairs a target object with an
 * integer, and run() casts that target to the type the integer expects. The branches read and
 * write app-wide state instead of anything held here. This includes AppEF.sdkReady, the cached
 * open-ad time, the ad config, the ad managers' loading and showing flags, and an activity's
 * notyTag. Nothing is returned, and only the case 16 branch catches exceptions.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.ServiceCompat
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.myads.AppOpenAdManager
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.myads.NativeLoadingAdViewGroup
import com.cyladex.quickdlbrowser.service.ServiceStatusBarNotify
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import app.config.ConfigRepository
import toast.ToastUtils
import toast.lastToast
import java.io.File
import com.cyladex.quickdlbrowser.DebugLog
import app.DefaultValues

/**
 * Runs one of several posted tasks, chosen by [caseIndex], on [target].
 */
class DispatchRunnable(
    val target: Any,
    val caseIndex: Int,
) : Runnable {
    /**
     * Only caseIndex picks the branch; cases other than 7 to 18 do nothing. Each branch casts
     * target, so a target of the wrong type throws ClassCastException.
     */
    override fun run() {
        when (caseIndex) {
            // Opens SplashActivity only when all three checks pass: the SDK is ready, open.switch
            // is 1, and enough time has passed since the cached open-ad time.
            7 -> {
                val appEF = target as AppEF
                val shouldRun = if (AppEF.sdkReady) {
                    // If no time was ever stored, the default is 0. Elapsed time is then the
                    // current epoch milliseconds, so the interval check passes.
                    val openAdCacheTime = DataCacheUtils.readLongData(DataCacheUtils.openAdTimeCacheKey, 0L)
                    val sysConfig = ConfigRepository.getAdConfig()
                    // Interval is in seconds, so an interval of 30 needs at least 30,000 ms since
                    // the cached time.
                    if ((sysConfig.open.switch == 1 && System.currentTimeMillis() - openAdCacheTime >= sysConfig.open.interval * 1000L)) {
                        true
                    } else {
                        false
                    }
                } else {
                    DebugLog.d("tagopen", "isInitMXSDk call return")
                    false
                }
                if (shouldRun) {
                    val activity = appEF.crtActivity
                    DebugLog.d("tagopen", "   call  SplashActivity===")
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.putExtra("KEY_DIRECTION_FOR_NOTIFY", -100)
                    // The start goes through appEF, not an Activity. Android needs NEW_TASK when
                    // an activity is started from a non-Activity Context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    appEF.startActivity(intent)
                }
            }
            8 -> (target as MainActivity).requestBatteryExemption()
            9 -> {
                val activity = target as SplashActivity
                // Shows an ad only if the splash activity is still alive and no interstitial or
                // open ad is loading or showing. hasAgreed then chooses between an interstitial
                // and an app-open ad.
                if (!activity.isFinishing && !activity.isDestroyed && !AppOpenAdManager.getInstance().isShowingAd) {
                    if (!InterstitialAdManager.getInstance().isLoading && !AppOpenAdManager.isLoading && !InterstitialAdManager.getInstance().isShowing) {
                        if (activity.hasAgreed) {
                            activity.showInterstitialAd()
                        } else if (!AppOpenAdManager.getInstance().isShowingAd) {
                            activity.showAppOpenAd()
                        }
                    }
                }
            }
            10 -> BaseStatusActivity.showSearchFile(target as BaseStatusActivity)
            11 -> BaseStatusYellowActivity.showAd(target as BaseStatusYellowActivity)
            12 -> BannerViewGroupAnimation.loadAd(target as BannerViewGroupAnimation)
            13 -> {
                val view = target as NativeLoadingAdViewGroup
                // The Activity comes from view.context when that is an Activity, else from
                // view.activity. On either path, nothing loads if the loading animation, the
                // activity or the callbacks are null.
                if (view.context is Activity) {
                    val animationView = view.loadingAnimation
                    if (animationView != null) {
                        val adCallbacks = view.adCallbacks
                        if (adCallbacks != null) {
                            val context = view.context
                            adCallbacks.loadNativeAd(context as Activity, view, animationView, view.placement)
                        }
                    }
                } else {
                    val animationView = view.loadingAnimation
                    if (animationView != null) {
                        val activity = view.activity
                        if (activity != null) {
                            val adCallbacks = view.adCallbacks
                            if (adCallbacks != null) {
                                adCallbacks.loadNativeAd(activity, view, animationView, view.placement)
                            }
                        }
                    }
                }
            }
            14 -> {
                val manager = target as AppOpenAdManager
                // Both flags are cleared before the listener runs, so it sees the manager idle.
                AppOpenAdManager.isLoading = false
                manager.isShowingAd = false
                DebugLog.d("tagopen", "onAdLoadFailed  time out")
                // This is the open-ad timeout path: the completion listener is called here just as
                // it would be after a normal show.
                manager.getOnShowComplete().onComplete()
                if (DefaultValues.isOpenLog) {
                    // Any previous toast is cancelled first, so the debug toast is not queued
                    // behind it.
                    lastToast?.cancel()
                    ToastUtils.showToast("open time out", 1, Handler(Looper.getMainLooper()))
                }
            }
            15 -> {
                // This is an unchecked cast, so a target that is not a function fails only when
                // invoke is called.
                val action = target as () -> Unit
                action.invoke()
            }
            16 -> {
                val serviceNotify = target as ServiceStatusBarNotify
                try {
                    val notification = serviceNotify.notification
                    if (notification != null) {
                        // A null notification skips the foreground start. Any exception stops the
                        // service, so it does not keep running without foreground status.
                        ServiceCompat.startForeground(serviceNotify, 48446, notification, 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    serviceNotify.stopSelf()
                }
            }
            17 -> {
                val tsFiles = target as List<String>
                for (path in tsFiles) {
                    // Each entry is trimmed and resolved under the configured videoPath, so "
                    // part1 " deletes videoPath/part1. The delete result is ignored, so missing
                    // files are skipped silently.
                    val file = File(AppEF.getInstance().appConfig.videoPath + File.separator + path.trim())
                    file.delete()
                }
            }
            18 -> {
                val activity = target as VideoDownLoadActivity
                // Sets notyTag back to 0 on the download activity.
                activity.notyTag = 0
            }
        }
    }
}

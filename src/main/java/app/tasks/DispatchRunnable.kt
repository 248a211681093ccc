package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.ServiceCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.room.InvalidationTracker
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
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import app.config.ConfigRepository
import selection.StringJoiner
import listeners.InterstitialListener
import toast.ToastUtils
import toast.lastToast
import java.io.File
import kotlin.text.d_2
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
     * Only caseIndex picks the branch. Each branch casts target, so a target of the wrong type
     * throws ClassCastException. Any index not matched, including negatives, runs the last branch.
     */
    override fun run() {
        when (caseIndex) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            2 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            3 -> Carousel.a(target as Carousel)
            4 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            5 -> Fragment.a(target as Fragment)
            6 -> InvalidationTracker.a(target as InvalidationTracker)
            7 -> {
                val appEF = target as AppEF
                val shouldRun = if (AppEF.sdkReady) {
                    val openAdCacheTime = DataCacheUtils.readLongData(DataCacheUtils.openAdTimeCacheKey, 0L)
                    val sysConfig = ConfigRepository.getAdConfig()
                    // The splash is relaunched only when the switch is 1 and the interval in
                    // seconds, times 1000 for milliseconds, has passed since the cached time. A
                    // missing time reads as 0, so the check then passes.
                    if ((sysConfig.open.switch == 1 && System.currentTimeMillis() - openAdCacheTime >= sysConfig.inters.interval * 1000L)) {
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
                    // NEW_TASK lets the start succeed when appEF is not itself an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    appEF.startActivity(intent)
                }
            }
            8 -> MainActivity.requestBatteryExemption(target as MainActivity)
            9 -> {
                val activity = target as SplashActivity
                // Nothing is shown once the activity is finishing or destroyed, or while an open
                // ad is on screen.
                if (!activity.isFinishing && !activity.isDestroyed && !AppOpenAdManager.getInstance().isAdDisplayed) {
                    // Also skipped while any ad is loading or an interstitial is showing, so this
                    // task never starts a second ad over one in progress.
                    if (!InterstitialAdManager.getInstance().isLoadingAd && !AppOpenAdManager.isLoading && !InterstitialAdManager.getInstance().isShowingAd) {
                        // Agreement selects the interstitial. Otherwise the open ad is used, after
                        // rechecking that none is displayed.
                        if (activity.hasAgreed) {
                            activity.showInterstitialAd()
                        } else if (!AppOpenAdManager.getInstance().isAdDisplayed) {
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
                // The view's own context is used when it is an Activity. Otherwise view.activity
                // is the fallback. Without the loading animation or callbacks, nothing loads.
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
                // The cast throws if onShowComplete is not an InterstitialListener.
                AppOpenAdManager.isLoading = false
                manager.isAdDisplayed = false
                DebugLog.d("tagopen", "onAdLoadFailed  time out")
                (manager.onShowComplete as InterstitialListener).onAdFinished()
                // The toast appears only when logging is on. The previous toast is cancelled first
                // so they do not stack.
                if (DefaultValues.isOpenLog) {
                    lastToast?.cancel()
                    ToastUtils.showToast("open time out", 1, Handler(Looper.getMainLooper()))
                }
            }
            15 -> {
                val action = target as () -> Unit
                action.invoke()
            }
            16 -> {
                val serviceNotify = target as ServiceStatusBarNotify
                try {
                    val notification = serviceNotify.notification
                    if (notification != null) {
                        // A null notification skips the start but keeps the service. The last
                        // argument is the foreground service type.
                        ServiceCompat.startForeground(serviceNotify, 48446, notification, 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If going foreground throws, the service stops rather than keep running
                    // without it.
                    serviceNotify.stopSelf()
                }
            }
            17 -> {
                val tsFiles = target as List<String>
                for (path in tsFiles) {
                    // Each entry becomes a path under the download directory. Delete results are
                    // ignored, so missing files are skipped silently.
                    val file = File(StringJoiner.join(AppEF.getInstance().getStorage().downloadDir, File.separator, d_2.z1(path).toString()))
                    file.delete()
                }
            }
            18 -> {
                val activity = target as VideoDownLoadActivity
                activity.notyTag = 0
            }
            19 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            20 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            21 -> MaxAdViewImpl.i(target as MaxAdViewImpl)
            22 -> MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            23 -> MaxFullscreenAdImpl.b_2.c(target as MaxFullscreenAdImpl.b_2)
            24 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            25 -> com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            26 -> k_2.a(target as k_2)
            27 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            28 -> MaxNativeAdView.c(target as MaxNativeAdView)
            else -> MaxAdPlacer.b(target as MaxAdPlacer)
        }
    }
}

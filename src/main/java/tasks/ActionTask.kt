package tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor

import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.ui.CircleRingProgressView
import com.cyladex.quickdlbrowser.ui.SettingsActivity
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.tenjin.android.store.TenjinDatasource
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState

import ads.OnShowCompleteListener

import analytics.EventLogger

import app.DefaultValues

import common.ToastHolder

import app.dialog.BatteryDialog
import app.dialog.TipsDialog

import http.FailureCallback

import kotlin.jvm.internal.Ref

import listeners.InterstitialListener

import okhttp3.Response

import toast.ToastHelper

/**
 * Runs one of several deferred actions, chosen by [action], on [target] with [argument].
 */
class ActionTask(val action: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Dispatches on action. Casts to nullable types pass null through, while the non-null casts in
     * the app branches throw on null. A target or argument of the wrong type throws on its cast.
     */
    override fun run() {
        when (action) {
            0 -> TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool?, argument as Uri?)
            1 -> ViewTransition.a(target as ViewTransition?, argument as Array<android.view.View>?)
            2 -> ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback?, argument as Typeface?)
            3 -> FragmentStrictMode.b(target as FragmentStrictMode.Policy?, argument as Violation?)
            4 -> FragmentStrictMode.a(target as String?, argument as Violation?)
            5 -> DispatchQueue.a(target as DispatchQueue?, argument as Runnable?)
            6 -> `MultiInstanceInvalidationClient$callback$1`.a(target as MultiInstanceInvalidationClient?, argument as Array<String>?)
            7 -> TransactionExecutor.a(target as Runnable?, argument as TransactionExecutor?)

            // === Custom app logic (ads, dialogs, utils)
            8 -> {
                val activity = target as MainActivity
                val finish = argument as Function0<*>

                val batteryDialog = BatteryDialog(activity)

                // Showing a window for a finishing or destroyed activity can throw. The event is
                // logged only when show actually runs.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    batteryDialog.show()
                    EventLogger.logEvent("battery_on_show")
                }
                // Finish runs only when the dialog is dismissed, never right after show.
                batteryDialog.setOnDismissListener { finish.invoke() }
            }

            9 -> {
                val bar = target as CircleRingProgressView
                val finish =  argument as Function0<*>
                val layoutWidth = bar.getWidth()
                val layoutHeight = bar.getHeight()
                // Before layout both sizes are zero, and createBitmap rejects non-positive sizes.
                // In that case nothing is stored and finish is never invoked.
                if (layoutWidth > 0 && layoutHeight > 0) {
                    // Four bytes per pixel, so a 200 by 200 view takes 160,000 bytes.
                    val bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888)
                    var canvas = Canvas(bitmap)
                    bar.draw(canvas)
                    // Replaces any bitmap stored earlier under this key.
                    AppEF.registry.put("NOTIFY_STORAGE_KEY_MAP_BITMAP", bitmap)
                    finish.invoke()
                }
            }

            10 -> {
                val manager = target as InterstitialAdManager
                val listener = argument as OnShowCompleteListener
                // The flags are reset before the listener runs, so onTimeout sees a manager that
                // is not loading and has no pending show.
                manager.retryEnabled = true
                manager.isLoading = false
                manager.pendingShow = false
                EventLogger.logEvent("INTER_LOAD_TIME_OUT")

                (listener as InterstitialListener).onTimeout()

                // The debug toast appears only with logging on. The current toast is cancelled
                // first so toasts do not queue up.
                if (DefaultValues.isOpenLog) {
                    ToastHolder.currentToast?.cancel()
                    ToastHelper.show("inter time out", 1, Handler(Looper.getMainLooper()))
                }
            }

            //http
            11 -> {
                val call = target as FailureCallback
                val response = argument as okhttp3.Response

                // The reason is the message, two spaces, then the code, for example "Not Found
                // 404".
                call.onFailure(response.message + "  " + response.code)
            }

            12 -> {
                val activity = target as SettingsActivity
                val finish = argument as Function0<*>

                val batteryDialog = BatteryDialog(activity)

                // Same guard as the main-activity branch. Finish still waits for dismissal.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    batteryDialog.show()
                    EventLogger.logEvent("battery_on_show")
                }
                batteryDialog.setOnDismissListener { finish.invoke() }
            }

            13 -> {
                val dialog = target as TipsDialog
                val finish = argument as Function0<*>

                // Replaces any earlier click listener on the cancel button. This handler only
                // invokes finish and does not dismiss the dialog itself.
                dialog.cancelButton
                    .setOnClickListener { view: View? ->
                        finish.invoke()
                    }
            }

            14 -> {
                val context = target as Context
                val finish = argument as Ref.ObjectRef<*>

                AppUtilsQB.showSearchAd(context, finish)
            }
            15 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity?, argument as Long?)
            16 -> com.applovin.impl.adview.a_2.p(target as com.applovin.impl.adview.a_2?, argument as AppLovinAd?)
            17 -> com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2?, argument as WebView?)
            18 -> com.applovin.impl.adview.a_2.e(target as com.applovin.impl.adview.a_2?, argument as MotionEvent?)
            19 -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2?, argument as AppLovinNativeAdImpl?)
            20 -> ImageViewUtils.c(target as ImageView?, argument as Bitmap?)
            21 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, argument as AppLovinAd?)
            22 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService?, argument as JobParameters?)
            23 -> RemovalListeners.a(target as RemovalListener<*, *>?, argument as RemovalNotification<*, *>?)
            24 -> UserMetadata.b(target as UserMetadata?, argument as List<*>?)
            25 -> TenjinDatasource.a(target as TenjinDatasource?, argument as TenjinDatasource.TenjinCallback?)
            26 -> UnityAdsImplementation.c(target as IUnityAdsLoadListener?, argument as String?)
            27 -> BiddingBaseManager.b(target as BiddingBaseManager?, argument as String?)
            28 -> BiddingBaseManager.c(target as BiddingBaseManager?, argument as BiddingSignals?)
            else -> ShowOperationState.a(target as ShowOperationState?, argument as UnityAds.UnityAdsShowCompletionState?)
        }
    }
}

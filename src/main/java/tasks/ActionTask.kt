/*
 * A Runnable that carries an action code, a target and an argument, and runs one dialog, snapshot,
 * ad-timeout, HTTP-failure or search-ad step on the target. Callers choose the step by the code,
 * and run casts the target and argument to the types that step needs. Four steps take a
 * no-argument function as the argument. They invoke it when a dialog is dismissed, when a snapshot
 * has been stored, or when a cancel button is clicked. Code 14 instead passes a Ref.ObjectRef
 * holder straight to AppUtilsQB.
 */
package tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View


import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.ui.CircleRingProgressView
import com.cyladex.quickdlbrowser.ui.SettingsActivity
import com.cyladex.quickdlbrowser.utils.AppUtilsQB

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
     * Dispatches on action (8 to 14; other values do nothing). Casts to nullable types pass null
     * through, while the non-null casts in the app branches throw on null. A target or argument of
     * the wrong type throws on its cast.
     */
    override fun run() {
        when (action) {
            // === Custom app logic (ads, dialogs, utils)
            8 -> {
                val activity = target as MainActivity
                val finish = argument as Function0<*>

                val batteryDialog = BatteryDialog(activity)

                // The dialog is shown only on a live activity, so the show event is logged only
                // when the dialog was actually shown.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    batteryDialog.show()
                    EventLogger.logEvent("battery_on_show")
                }
                batteryDialog.setOnDismissListener { finish.invoke() }
            }

            9 -> {
                val bar = target as CircleRingProgressView
                val finish =  argument as Function0<*>
                val layoutWidth = bar.getWidth()
                val layoutHeight = bar.getHeight()
                // A view that is not laid out yet reports 0 for a size, and createBitmap rejects
                // zero sizes. For a 0x120 view the snapshot is skipped and finish is never
                // invoked.
                if (layoutWidth > 0 && layoutHeight > 0) {
                    val bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888)
                    var canvas = Canvas(bitmap)
                    bar.draw(canvas)
                    // The bitmap is stored in the registry before finish runs.
                    AppEF.registry.put("NOTIFY_STORAGE_KEY_MAP_BITMAP", bitmap)
                    finish.invoke()
                }
            }

            10 -> {
                val manager = target as InterstitialAdManager
                val listener = argument as OnShowCompleteListener
                // This marks the timed-out load as over: retry is allowed, no load is in flight
                // and no show is pending.
                manager.retryEnabled = true
                manager.isLoading = false
                manager.pendingShow = false
                EventLogger.logEvent("INTER_LOAD_TIME_OUT")

                (listener as InterstitialListener).onTimeout()

                // The debug toast appears only when logging is on. Any current toast is cancelled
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

                // The failure text joins the message and the code with two spaces, for example
                // "Not Found  404".
                call.onFailure(response.message + "  " + response.code)
            }

            12 -> {
                val activity = target as SettingsActivity
                val finish = argument as Function0<*>

                // Same as code 8, but for the settings screen.
                val batteryDialog = BatteryDialog(activity)

                if (!activity.isFinishing && !activity.isDestroyed) {
                    batteryDialog.show()
                    EventLogger.logEvent("battery_on_show")
                }
                batteryDialog.setOnDismissListener { finish.invoke() }
            }

            13 -> {
                val dialog = target as TipsDialog
                val finish = argument as Function0<*>

                // This replaces any earlier click listener on the button, and finish runs on every
                // click.
                dialog.cancelButton
                    .setOnClickListener { view: View? ->
                        finish.invoke()
                    }
            }

            14 -> {
                val context = target as Context
                val finish = argument as Ref.ObjectRef<*>

                // The holder itself is passed, not its element.
                AppUtilsQB.showSearchAd(context, finish)
            }
        }
    }
}

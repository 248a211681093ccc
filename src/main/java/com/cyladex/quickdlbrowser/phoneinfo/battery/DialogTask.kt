package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.app.Activity
import app.dialog.LottieDialog
import ads.InterstitialHolder
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import kotlin.jvm.internal.Ref

/**
 * Type 0 dismisses the dialog; any other value runs the click interstitial. The Ref lets this see
 * the dialog assigned later.
 */
class DialogTask(private val context: Activity, private val dialog : Ref.ObjectRef<LottieDialog?>, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            // Closes the dialog while the activity is still alive
            0 -> {
                // Dismissal is skipped once the activity is finishing or destroyed.
                if (!context.isFinishing && !context.isDestroyed) {
                    if (dialog.element?.isShowing==true) {
                        dialog.element?.dismiss()
                    }
                }
            }
            // Any other type shows the click interstitial first
            else -> {
                // show with its default load timeout (the config's), as the compiled default call
                InterstitialAdManager.`show$default`(
                    InterstitialHolder.getInterstitial(),
                    context,
                    "clickok",
                    startSuggestionLambda(context, dialog),
                    2
                )
            }
        }
    }
}

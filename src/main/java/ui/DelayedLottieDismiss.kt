package ui

import android.app.Activity
import android.content.Context
import app.dialog.LottieCallbackDialog

/** Posted after the next screen starts: closes the search dialog while its activity is still alive. */
class DelayedLottieDismiss(private val context: Context, private val dialog: LottieCallbackDialog) : Runnable {
    override fun run() {
        val activity = context as? Activity
        if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}

/*
 * Runnable that the Lottie callback dialog posts to its handler: case 0 passes the dialog to its
 * callback, and any other case opens SuggestionPageActivity from the dialog's context.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import com.cyladex.quickdlbrowser.phoneinfo.SuggestionPageActivity

class DialogDelayedTask(val owner: LottieCallbackDialog, val caseIndex: Int) : Runnable {
    @Override
    override fun run() {
        when (caseIndex) {
            0 -> { owner.callback(owner) }
            else -> {
                val ctx = owner.mContext
                val activity = ctx as Activity
                // The launch is skipped when the activity is finishing or destroyed, since this
                // runs 20 ms after dismiss and the host may already be closing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val intent = Intent(ctx, SuggestionPageActivity::class.java)
                    intent.putExtra("tag", "tag")
                    ctx.startActivity(intent)
                }
            }
        }
    }
}

package callback

import android.content.Intent
import app.AppContextHolder

/**
 * The FCM message's delayed task: sends the app's own "TIME_TICK" broadcast, on which
 * TimeTickReiver posts the local push at once.
 */
class DelayedRunnable(private val kind: Int) : Runnable {
    override fun run() {
        val context = AppContextHolder.getAppContext()
        context.sendBroadcast(Intent("TIME_TICK").setPackage(context.packageName))
    }
}

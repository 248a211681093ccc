package listeners

import ads.OnShowCompleteListener
import stack.ActivityStackManager

/**
 * Completion of one interstitial show request: every way the show can end runs the caller's
 * callback, once.
 */
class InterstitialListener(private val callback: Function0<*>?, private val kind: Int) : OnShowCompleteListener {
    private var done = false

    override fun onComplete() {
        if (done) return
        done = true
        callback?.invoke()
    }

    fun onAdFailed() = onComplete()

    fun onAdClosed() = onComplete()

    fun onAdNotShown() = onComplete()

    fun onTimeout() = onComplete()

    fun onAdFinished() = onComplete()

    companion object {
        /** The activity stack, used to close full-screen ad activities before a new show. */
        @JvmStatic
        fun getActivityManager(): ActivityStackManager = ActivityStackManager.getInstance()

        /** Same stack; utils/LifecycleHelper pushes and removes activities through this name. */
        @JvmStatic
        fun getInstance(): ActivityStackManager = ActivityStackManager.getInstance()
    }
}

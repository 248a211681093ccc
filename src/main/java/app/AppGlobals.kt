package app

import android.content.Context
import android.os.Handler
import android.widget.Toast
import app.log.LogTask

/**
 * The last toast shown (so the next one can cancel it) and the toast call itself: a LogTask posted
 * to the given handler; mode 0 writes the message to the log file, any other mode shows a toast.
 * The other toast names (ComposeNodeHelper, ToastUtils, ToastHelper, ToastHolder, ToastState,
 * showToast, lastToast, currentToast...) point here.
 */
object AppGlobals {
    @JvmField
    var currentToast: Toast? = null

    /** Read when a toast is shown, not before. */
    @JvmStatic
    val appContext: Context get() = AppContextHolder.getAppContext()

    @JvmStatic
    fun showToast(message: String, mode: Int, handler: Handler) {
        handler.post(LogTask(message, mode))
    }
}

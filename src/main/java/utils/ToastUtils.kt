/*
 * Static toast helpers for Java callers; the toast property reads and writes
 * AppGlobals.currentToast rather than holding its own field.
 */
package utils

import android.content.Context
import android.os.Handler
import android.widget.Toast
import app.AppContextHolder
import app.AppGlobals

object ToastUtils {
    /** The last toast shown. */
    @JvmStatic
    var toast: Toast?
        get() = AppGlobals.currentToast
        set(value) {
            AppGlobals.currentToast = value
        }

    /**
     * Passes straight through to AppGlobals.showToast with the same arguments.
     */
    @JvmStatic
    fun showToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)

    /** Shows a short toast now (main thread). */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        // The toast is shown first, then kept as the current toast in AppGlobals.
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun getContext(): Context = AppContextHolder.getAppContext()
}

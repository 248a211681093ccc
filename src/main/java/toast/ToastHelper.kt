/*
 * Toast entry points for package toast. ToastHelper.show and showToast both forward to
 * AppGlobals.showToast, and lastToast shares AppGlobals.currentToast.
 */
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.AppGlobals

object ToastHelper {
    @JvmStatic fun show(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)
}

/** The last toast shown. */
var lastToast: Toast?
    get() = AppGlobals.currentToast
    set(value) {
        AppGlobals.currentToast = value
    }

fun showToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)

/**
 * ToastHolder here is common.ToastHolder itself.
 */
typealias ToastHolder = common.ToastHolder

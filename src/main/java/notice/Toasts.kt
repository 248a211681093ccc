/*
 * Top-level toast names: lastToast shares AppGlobals.currentToast, and showToast forwards to
 * AppGlobals.showToast.
 */
package notice

import android.os.Handler
import android.widget.Toast
import app.AppGlobals

var lastToast: Toast?
    get() = AppGlobals.currentToast
    set(value) {
        AppGlobals.currentToast = value
    }

fun showToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)

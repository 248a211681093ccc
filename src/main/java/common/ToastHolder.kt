/*
 * Gives several names to one shared value, AppGlobals.currentToast. Each getter reads that field
 * and each setter writes it, so a toast stored under any name is seen under all the others.
 */
package common

import android.widget.Toast
import app.AppGlobals

/** The last toast shown, under the names its readers use. */
object ToastHolder {
    @JvmStatic
    var currentToast: Toast?
        get() = AppGlobals.currentToast
        set(value) {
            AppGlobals.currentToast = value
        }

    @JvmStatic
    var toast: Toast?
        get() = AppGlobals.currentToast
        set(value) {
            AppGlobals.currentToast = value
        }
}

var lastToast: Toast?
    get() = AppGlobals.currentToast
    set(value) {
        AppGlobals.currentToast = value
    }

/**
 * Globals.lastToast is one more static name for the same AppGlobals field.
 */
object Globals {
    @JvmStatic
    var lastToast: Toast?
        get() = AppGlobals.currentToast
        set(value) {
            AppGlobals.currentToast = value
        }
}

/*
 * ToastState.current reads and writes the shared AppGlobals.currentToast.
 */
package toaststate

import android.widget.Toast
import app.AppGlobals

object ToastState {
    var current: Toast?
        get() = AppGlobals.currentToast
        set(value) {
            AppGlobals.currentToast = value
        }
}

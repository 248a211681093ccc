/*
 * Top-level property that reads and writes AppGlobals.currentToast.
 */
package helpers

import android.widget.Toast
import app.AppGlobals

var currentToast: Toast?
    get() = AppGlobals.currentToast
    set(value) {
        AppGlobals.currentToast = value
    }

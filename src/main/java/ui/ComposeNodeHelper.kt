/*
 * Three static names for one action. Each passes its arguments unchanged to AppGlobals.showToast,
 * so posting and showing behave the same here.
 */
package ui

import android.os.Handler
import app.AppGlobals

object ComposeNodeHelper {
    @JvmStatic fun showToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)
    @JvmStatic fun postToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)
    @JvmStatic fun postMessage(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)
}

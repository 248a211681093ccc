/*
 * Static helpers for Java callers. concat writes a null part as the text "null".
 */
package ext

import android.os.Handler
import app.AppGlobals

object ToastExt {
    @JvmStatic fun showToast(message: String, mode: Int, handler: Handler) = AppGlobals.showToast(message, mode, handler)

    @JvmStatic fun concat(first: String?, second: String?): String = first + second
}

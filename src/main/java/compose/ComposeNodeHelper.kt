/*
 * Forwards postMessage to ui.ComposeNodeHelper, which shows it as a toast.
 */
package compose

import android.os.Handler

object ComposeNodeHelper {
    @JvmStatic fun postMessage(message: String, mode: Int, handler: Handler) = ui.ComposeNodeHelper.postMessage(message, mode, handler)
}

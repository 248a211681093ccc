/*
 * Gives Java callers the application instance that AppContextHolder keeps.
 */
package core

import app.AppContextHolder
import com.cyladex.quickdlbrowser.AppEF

object AppHolder {
    @JvmStatic fun getInstance(): AppEF = AppContextHolder.getAppContext()
}

package app

import com.cyladex.quickdlbrowser.AppEF

/** The application instance (AppEF.instance) under the names the callers read it by. */
object AppContextHolder {
    @JvmStatic
    fun getAppContext(): AppEF {
        // Read before AppEF.onCreate has set it, the instance is missing and the call throws.
        return AppEF.instance ?: throw UninitializedPropertyAccessException("mAppContext")
    }

    @get:JvmName("appContextValue")
    val appContext: AppEF get() = getAppContext()

    @JvmStatic fun getContext(): AppEF = getAppContext()

    @JvmStatic fun getApp(): AppEF = getAppContext()

    @JvmStatic fun getCurrentContext(): AppEF = getAppContext()
}

fun getContext(): AppEF = AppContextHolder.getAppContext()

fun getHostApplication(): AppEF = AppContextHolder.getAppContext()

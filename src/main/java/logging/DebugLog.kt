package logging

import android.util.Log
import app.DefaultValues

/**
 * The app's debug log: writes to logcat only while the isOpenLog flag is on. The other DebugLog
 * names (log., debug., app.log., the app package, LogUtil, debugLog, debuglog.log) point here.
 */
object DebugLog {
    @JvmField
    val debugEnabled: Boolean = DefaultValues.isOpenLog

    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (debugEnabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun debug(msg: String) = log(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = log(tag, msg)

    @JvmStatic
    fun info(msg: String) = info(TAG, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (debugEnabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        if (debugEnabled) Log.e(TAG, msg)
    }

    @JvmStatic
    fun logError(msg: String) = e(msg)
}

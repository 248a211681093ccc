/*
 * Each member forwards to the member of logging.DebugLog with the same name, so output still
 * depends on that object's flag.
 */
package log

/** Same log as logging.DebugLog, as an object so that Java callers reach it too. */
object DebugLog {
    /**
     * Copied once, when this object loads, from logging.DebugLog's flag.
     */
    @JvmField
    val debugEnabled: Boolean = logging.DebugLog.debugEnabled

    @JvmStatic fun log(msg: String) = logging.DebugLog.log(msg)
    @JvmStatic fun log(tag: String, msg: String) = logging.DebugLog.log(tag, msg)
    @JvmStatic fun d(tag: String, msg: String) = logging.DebugLog.d(tag, msg)
    @JvmStatic fun debug(msg: String) = logging.DebugLog.debug(msg)
    @JvmStatic fun debug(tag: String, msg: String) = logging.DebugLog.debug(tag, msg)
    @JvmStatic fun info(msg: String) = logging.DebugLog.info(msg)
    @JvmStatic fun info(tag: String, msg: String) = logging.DebugLog.info(tag, msg)
    @JvmStatic fun e(msg: String) = logging.DebugLog.e(msg)
    @JvmStatic fun logError(msg: String) = logging.DebugLog.logError(msg)
}

/**
 * A type alias, so LogUtil names logging.DebugLog itself and not this object.
 */
typealias LogUtil = logging.DebugLog

/**
 * Top-level shortcut to logging.DebugLog.log with its default tag.
 */
fun debugLog(msg: String) = logging.DebugLog.log(msg)

/*
 * Top-level log function that forwards to logging.DebugLog.log.
 */
package debuglog

fun log(msg: String) = logging.DebugLog.log(msg)

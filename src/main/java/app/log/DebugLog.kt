/*
 * Lets code in app.log name logging.DebugLog without importing it.
 */
package app.log

typealias DebugLog = logging.DebugLog

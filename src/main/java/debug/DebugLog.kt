/*
 * Lets code in package debug use logging.DebugLog by this name.
 */
package debug

typealias DebugLog = logging.DebugLog

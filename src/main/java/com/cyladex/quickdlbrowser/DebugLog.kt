/*
 * Lets code in com.cyladex.quickdlbrowser name logging.DebugLog without an import.
 */
package com.cyladex.quickdlbrowser

typealias DebugLog = logging.DebugLog

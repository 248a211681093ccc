/*
 * Top-level shortcuts to analytics.EventLogger.logEvent and format.formatFileSize.
 */
package tools

fun logEvent(name: String) = analytics.EventLogger.logEvent(name)

fun formatFileSize(size: Long): String = format.formatFileSize(size)

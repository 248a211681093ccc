package rf

/** Event log and size/date text under the short name some callers use; bodies elsewhere. */
object f0 {
    @JvmStatic fun l(name: String) = analytics.EventLogger.logEvent(name)
    @JvmStatic fun z(size: Long): String = format.formatFileSize(size)
    @JvmStatic fun Q(time: Long): String = format.formatDate(time)
}

typealias EventLogger = analytics.EventLogger

package async

/** analytics.EventLogger for the Java callers that import it from here. */
object EventLogger {
    @JvmStatic fun logEvent(name: String) = analytics.EventLogger.logEvent(name)
}

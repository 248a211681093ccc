package core

/** analytics.EventLogger for the Java callers that import it from here. */
object EventLogger {
    @JvmStatic fun log(name: String) = analytics.EventLogger.log(name)
}

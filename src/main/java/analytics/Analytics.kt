package analytics

import android.os.Bundle

/** Same events as EventLogger, under the name the ad managers and splash use (Java too). */
object Analytics {
    @JvmStatic fun logEvent(name: String) = EventLogger.logEvent(name)
    @JvmStatic fun logBundleEvent(bundle: Bundle, name: String) = EventLogger.logBundleEvent(bundle, name)
}

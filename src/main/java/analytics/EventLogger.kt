package analytics

import android.os.Bundle
import app.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events, sent through Firebase Analytics. The other event-logger names (Analytics,
 * eventLog, util./events./async./core./common.EventLogger, tools.logEvent)
 * point here.
 */
object EventLogger {
    @JvmStatic
    fun logEvent(name: String) = logBundleEvent(Bundle(), name)

    @JvmStatic
    fun logBundleEvent(bundle: Bundle, name: String) {
        FirebaseAnalytics.getInstance(AppContextHolder.getAppContext()).logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithParams(bundle: Bundle, name: String) = logBundleEvent(bundle, name)

    @JvmStatic
    fun log(name: String) = logEvent(name)
}

fun eventLog(name: String) = EventLogger.logEvent(name)

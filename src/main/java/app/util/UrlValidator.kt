package app.util

import android.util.Patterns

/** URL check used before opening typed text in the browser (else it is searched). */
object UrlValidator {
    @JvmStatic
    fun validAsUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()
}

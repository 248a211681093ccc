package logging

import app.util.UrlValidator

object EventLogger {
    @JvmStatic fun isValidUrl(url: String?): Boolean = UrlValidator.validAsUrl(url)
}

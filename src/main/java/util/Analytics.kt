package util

import app.util.UrlValidator

object Analytics {
    @JvmStatic fun isUrl(url: String?): Boolean = UrlValidator.validAsUrl(url)
}

package utils

import app.util.UrlValidator

fun String.isUrl(): Boolean = UrlValidator.validAsUrl(this)

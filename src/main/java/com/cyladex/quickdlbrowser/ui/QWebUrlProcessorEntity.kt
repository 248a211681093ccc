package com.cyladex.quickdlbrowser.ui

/** What an address field resolved to: is it a URL, the address to load, the text as typed. */
data class QWebUrlProcessorEntity(val isUrl: Boolean, val url: String, val input: String)

/** The address-editing screen is the search input screen; it answers "KEY_URL" for this request. */
typealias UrlFillActivity = com.cyladex.quickdlbrowser.browser.SearchInputActivity

const val REQUEST_URL_EDIT_KEY = 10001

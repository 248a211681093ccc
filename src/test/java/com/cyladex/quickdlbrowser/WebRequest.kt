package com.cyladex.quickdlbrowser

import android.net.Uri
import android.webkit.WebResourceRequest

/** A GET request as the WebView hands it to its client: a tapped link ([byTap]) loads the page, else a resource of it. */
fun webRequest(url: String, byTap: Boolean) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = byTap
    override fun isRedirect() = false
    override fun hasGesture() = byTap
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

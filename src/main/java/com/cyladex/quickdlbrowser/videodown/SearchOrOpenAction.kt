/*
 * Handles a submit from the web title bar: closes the editor, then loads the typed text as a page
 * or as a search. Text shaped like a bare host name gets an https prefix; text that then passes
 * UrlValidator loads directly, and anything else is URL-encoded into a query for the engine in
 * EngineHolder, with Google as the fallback.
 */
package com.cyladex.quickdlbrowser.videodown

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.util.UrlValidator
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import app.dialog.EngineHolder
import kotlin.jvm.internal.Ref

class SearchOrOpenAction(
    private val viewVideoModel: Ref.ObjectRef<VideoMainViewModel>,
    private val activity: VideoDownLoadActivity,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        var url = viewVideoModel.element!!.searchText.value
        // Matches 3 to 255 characters of dot-separated labels, each starting with a letter or
        // digit, with at least one dot: "example.com" gets the prefix, while "cats" does not and
        // goes on to search.
        if (url != null && Regex("^(?=.{3,255})([a-zA-Z0-9][-a-zA-Z0-9]{0,62})(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\$").matches(
                url.trim()
            )
        ) {
            url = "https://" + url
        }
        if (url != null && UrlValidator.validAsUrl(url)) {
            activity.webView?.loadUrl(url)
        } else {
            val base = "https://www.google.com/search?q="

            val encodedUrl = Uri.encode(url)
            var search: String

            when (EngineHolder.currentEngine) {
                Engine.GOOGLE -> {
                    search = "$base$encodedUrl"
                }

                Engine.BING -> {
                    val bingBase = "https://www.bing.com/search?q="
                    search = "$bingBase$encodedUrl"
                }

                Engine.YAHOO -> {
                    val yahooBase = "https://search.yahoo.com/search?p="
                    search = "$yahooBase$encodedUrl"
                }

                else -> {
                    search = "$base$encodedUrl"
                }
            }

            // Only the search branch records lastUrl; a direct URL load leaves it unchanged.
            if (url != null) {
                activity.lastUrl = search
                url = search
            }
        }

        activity.webView?.loadUrl(url)
    }
}

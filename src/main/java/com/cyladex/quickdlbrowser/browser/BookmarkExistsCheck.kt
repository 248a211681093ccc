/*
 * Reports whether a bookmark is saved, preferring the URL-keyed state map and falling back to the
 * bean's isExists flag being 1 when the URL has no entry.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.model.HomeBookBean

class BookmarkExistsCheck(
    private val bookmark: HomeBookBean,
    private val bookmarkStates: State<Map<String, Boolean>>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return bookmarkStates.value[bookmark.mBookUrl] ?: (bookmark.isExists == 1)
    }
}

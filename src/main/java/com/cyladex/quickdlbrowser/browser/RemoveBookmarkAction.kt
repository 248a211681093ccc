/*
 * Marks a bookmark unsaved: records its URL as not existing in the view model and sets its flag to
 * 0.
 */
package com.cyladex.quickdlbrowser.browser

import com.cyladex.quickdlbrowser.model.HomeBookBean

class RemoveBookmarkAction(
    private val viewModel: BookMarksStoreViewModel,
    private val bookmark: HomeBookBean
) : () -> Unit {
    override fun invoke() {
        viewModel.putUrlExists(bookmark.mBookUrl, false)
        bookmark.isExists = 0
    }
}

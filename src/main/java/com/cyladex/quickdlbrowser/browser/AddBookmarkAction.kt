/*
 * Marks a bookmark saved: records its URL as existing in the view model and sets its flag to 1.
 */
package com.cyladex.quickdlbrowser.browser

import com.cyladex.quickdlbrowser.model.HomeBookBean

class AddBookmarkAction(
    private val viewModel: BookMarksStoreViewModel,
    private val bookmark: HomeBookBean
) : () -> Unit {
    override fun invoke() {
        viewModel.putUrlExists(bookmark.mBookUrl, true)
        bookmark.isExists = 1
    }
}

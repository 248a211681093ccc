package com.cyladex.quickdlbrowser.browser

import kotlinx.coroutines.CoroutineScope

// Loads the history and the bookmarks when the screen starts
internal class BookMarksActivityInitBody1(private val viewModel: QBrowserModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(
        p1: CoroutineScope
    ) {
        // Runs in order: the bookmarks load starts only after the history call returns.
        this.viewModel.getHistoryData()
        this.viewModel.getBookmarksData()
    }


}

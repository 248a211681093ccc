/*
 * Handles a bookmark tap by passing a new BookmarkToggleAction, built from the same five inputs,
 * to a new Debouncer, so the add-or-remove work runs through the debouncer rather than directly.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.utils.Debouncer

class BookmarkClickAction(
    private val activity: BookMarksStoreActivity,
    private val bookmark: HomeBookBean,
    private val homeViewModel: HomeViewModel,
    private val isBookmarkExists: State<Boolean>,
    private val viewModel: BookMarksStoreViewModel
) : () -> Unit {
    override fun invoke() {
        Debouncer(100L).debounce(
            BookmarkToggleAction(
                activity, bookmark, homeViewModel, isBookmarkExists, viewModel
            )
        )
    }
}

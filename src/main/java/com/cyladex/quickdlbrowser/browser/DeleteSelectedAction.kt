/*
 * Confirms a multi-delete on the tab read through BookMarksActivity.stateInt. It gathers every
 * checked entry and hands them to the view model in one call, then hides the delete sheet. Branch
 * 0 handles bookmarks and branch 1 handles history.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DeleteSelectedAction(
    private val mViewModel: QBrowserModel,
    private val mContext: Context,
    private val currentTab: MutableState<Int>,
    private val showBottomDelete: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        when (BookMarksActivity.stateInt(currentTab)) {
            0 -> {
                val selectedBookmarks = mViewModel.startPages.filter { it.checkState }
                mViewModel.deleteStartUrlMutilit(mContext, selectedBookmarks.toMutableList())
                // Clears the flag that the menu's delete option raised; the history branch resets
                // isDownloading instead.
                mViewModel.isLoading.value = false
            }

            1 -> {
                val selectedHistory = mViewModel.historyRecords.filter { it.checkState }
                mViewModel.deleteHistoryUrlMuti(mContext, selectedHistory.toMutableList())
                mViewModel.isDownloading.value = false
            }
        }
        showBottomDelete.value = false
    }
}

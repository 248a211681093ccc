/*
 * Runs the chosen operations-sheet option for the row saved in activity.selectedTab. The tab read
 * through BookMarksActivity.stateInt picks the list: branch 0 acts on bookmarks with options 0 to
 * 5, and branch 1 acts on history with options 0 to 4. Options open the URL in
 * QuickBrowserActivity, delete the entry from storage and the visible list, add it to home
 * bookmarks, or create a shortcut. The last option starts a multi-delete by raising a flag and the
 * delete sheet, and DeleteSelectedAction finishes it later. Each branch hides the operations sheet
 * at its end.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.StartData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

internal class HistoryAndBookmarkMenuAction(
    private val mContext: Context,
    private val bookmarks: SnapshotStateList<StartData>,
    private val activity: BookMarksActivity,
    private val mViewModel: QBrowserModel,
    private val homeViewModel: Ref.ObjectRef<HomeViewModel>,
    private val history: SnapshotStateList<HistoryData>,
    private val currentTab: MutableState<Int>,
    private val showEditDialog: MutableState<Boolean>,
    private val showBottomDelete: MutableState<Boolean>,
    private val showBottomSheetOperate: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (BookMarksActivity.stateInt(currentTab)) {
            0 -> {
                when (index) {
                    0 -> {
                        // selectedTab holds a row index set by the list content, so it must be
                        // within the bounds of bookmarks or the lookup throws.
                        val url = bookmarks[activity.selectedTab].startURL
                        mContext.startActivity(Intent(mContext, QuickBrowserActivity::class.java).apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(url)
                        })
                    }

                    1 -> {
                        val id = bookmarks[activity.selectedTab].id
                        // Deletes by id from storage first, then removes the same index from the
                        // observable list so the row disappears.
                        mViewModel.deleteStartUrl(mContext, id)
                        bookmarks.removeAt(activity.selectedTab)
                    }

                    // Only raises the edit dialog flag; the sheet still closes below.
                    2 -> showEditDialog.value = true
                    3 -> {
                        val add = bookmarks[activity.selectedTab]
                        val homeBook =
                            HomeBookBean(0, add.startName, add.startURL, 4, add.iconURL)
                        // Reads the cached home bookmark list with an empty default. An empty or
                        // missing value ends the call here, which skips both the add and the sheet
                        // close below.
                        val books = DataCacheUtils.readStringData(
                            DataCacheUtils.homeBookmarkDataListKey, ""
                        )
                        if (books.isNullOrEmpty()) return
                        homeViewModel.element.addHomeBookmark(
                            homeBook
                        )
                    }

                    4 -> {
                        val it = bookmarks[activity.selectedTab]
                        AppUtilsQB.addShortcut(mContext, it)
                    }

                    5 -> {
                        // Raises isLoading and shows the delete sheet. DeleteSelectedAction later
                        // deletes the checked bookmarks and resets isLoading.
                        mViewModel.isLoading.value = true
                        showBottomDelete.value = true
                    }
                }
                showBottomSheetOperate.value = false
            }

            1 -> {
                when (index) {
                    0 -> {
                        // Follows the same open, delete, home and shortcut steps as the bookmark
                        // branch, but uses the title and historyURL fields, and the option numbers
                        // are shifted down by one.
                        val url = history[activity.selectedTab].historyURL
                        mContext.startActivity(Intent(mContext, QuickBrowserActivity::class.java).apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(url)
                        })
                    }

                    1 -> {
                        val id = history[activity.selectedTab].id
                        mViewModel.deleteHistoryUrl(mContext, id)
                        history.removeAt(activity.selectedTab)
                    }

                    2 -> {
                        val add = history[activity.selectedTab]
                        val homeBook =
                            HomeBookBean(0, add.title, add.historyURL, 4, add.iconURL)
                        val books = DataCacheUtils.readStringData(
                            DataCacheUtils.homeBookmarkDataListKey, ""
                        )
                        // Same early return as the bookmark branch when the cached list is empty.
                        if (books.isNullOrEmpty()) return
                        homeViewModel.element.addHomeBookmark(
                            homeBook
                        )
                    }

                    3 -> {
                        val data = history[activity.selectedTab]
                        // addShortcut takes a StartData, so the history entry is copied field by
                        // field, with updateTime filling the third slot.
                        val startData = StartData(
                            data.id,
                            data.title,
                            data.updateTime,
                            data.historyURL,
                            data.iconURL
                        )
                        AppUtilsQB.addShortcut(mContext, startData)
                    }

                    4 -> {
                        // History uses isDownloading as its pending-delete flag, and
                        // DeleteSelectedAction resets it.
                        mViewModel.isDownloading.value = true
                        showBottomDelete.value = true
                    }
                }
                showBottomSheetOperate.value = false
            }
        }
    }
}

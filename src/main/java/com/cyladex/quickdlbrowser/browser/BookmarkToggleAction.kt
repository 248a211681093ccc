/*
 * Toggles a bookmark between saved and unsaved, choosing the branch from isBookmarkExists. Removal
 * rewrites the cached JSON list kept under DataCacheUtils.homeBookmarkDataListKey and pushes the
 * new list into the home view model, while adding goes through HomeViewModel.addHomeBookmark. On
 * success either branch cancels any current toast, posts a LogTask message to the main looper,
 * then runs RemoveBookmarkAction or AddBookmarkAction so the store's per-URL state matches the
 * change.
 */
package com.cyladex.quickdlbrowser.browser

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.State
import app.AppContextHolder
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.log.LogTask
import common.ToastHolder

class BookmarkToggleAction(
    private val activity: BookMarksStoreActivity,
    private val bookmark: HomeBookBean,
    private val homeViewModel: HomeViewModel,
    private val isBookmarkExists: State<Boolean>,
    private val viewModel: BookMarksStoreViewModel
) : () -> Unit {
    override fun invoke() {
        if (isBookmarkExists.value) {
            val removeAction = RemoveBookmarkAction(viewModel, bookmark)
            val s: String? = DataCacheUtils.readStringData(
                DataCacheUtils.homeBookmarkDataListKey, ""
            )
            // An empty or missing cache means there is nothing to remove, so neither the list nor
            // the bookmark's state changes.
            if (!s.isNullOrEmpty()) {
                val itemType = object : TypeToken<List<HomeBookBean>>() {}.type
                val homeBooks = Gson().fromJson<List<HomeBookBean>>(s, itemType).toMutableList()
                // Matching compares extracted domains, not full URLs, so the first cached entry
                // sharing the bookmark's domain is removed even when its full URL differs.
                val index = homeBooks.indexOfFirst { homeBook ->
                    HomeViewModel.extractDomain(bookmark.mBookUrl) ==
                            HomeViewModel.extractDomain(homeBook.mBookUrl)
                }
                if (index >= 0) {
                    homeBooks.removeAt(index)
                    HomeViewModel.saveHomeBooks(homeBooks)
                    homeViewModel.mutableHomeBooks.value = homeBooks
                    val appContext = AppContextHolder.getAppContext()
                    val tip = appContext.getString(R.string.delete_success)
                    if (ToastHolder.toast != null) {
                        ToastHolder.toast!!.cancel()
                    }
                    Handler(Looper.getMainLooper()).post(LogTask(tip, 1))
                    // Store state changes only after a cached entry was removed; with no domain
                    // match the bookmark still reads as saved.
                    removeAction.invoke()
                }
            }
        } else {
            val addAction = AddBookmarkAction(viewModel, bookmark)
            val s1 = DataCacheUtils.readStringData(
                DataCacheUtils.homeBookmarkDataListKey, ""
            )
            // Adding proceeds only when the cached list string is non-empty; otherwise nothing is
            // saved, no message appears and the state stays unsaved.
            if (s1.isNotEmpty()) {
                homeViewModel.addHomeBookmark(bookmark)
                val appContext = AppContextHolder.getAppContext()
                val tip = appContext.getString(R.string.add_success)
                if (ToastHolder.toast != null) {
                    ToastHolder.toast!!.cancel()
                }
                Handler(Looper.getMainLooper()).post(LogTask(tip, 1))
                addAction.invoke()
            }
        }
    }
}

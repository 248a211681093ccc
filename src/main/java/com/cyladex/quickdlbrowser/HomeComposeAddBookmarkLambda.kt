/*
 * Zero-argument callback that builds a bookmark from firstString and secondString and passes it to
 * the shared HomeViewModel. The view model sits in a Ref.ObjectRef, so the caller can set or
 * replace it after this callback is created.
 */
package com.cyladex.quickdlbrowser

import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

import kotlin.jvm.internal.Ref

internal class HomeComposeAddBookmarkLambda(homeViewModel: Ref.ObjectRef<HomeViewModel>) :
    Function0<Unit> {
    private val homeViewModel: Ref.ObjectRef<HomeViewModel>

    init {
        this.homeViewModel = homeViewModel
    }

    override operator fun invoke() {
        addBookmark()
    }

    fun addBookmark() {
        // The bookmark is built from the typed name and URL with id 0 and type 4.
        val homeBookBean2: HomeBookBean = HomeBookBean(0, firstString, secondString, 4, "")
        // Returns before adding when the cached bookmark list string is null or empty.
        if (DataCacheUtils.readStringData(
                DataCacheUtils.homeBookmarkDataListKey,
                ""
            ).isNullOrEmpty()
        ) {
            return
        }
        homeViewModel.element.addNewItemHomeBookMark(homeBookBean2)
    }
}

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
        // The bookmark is built from the shared URL and title with id 0 and type 4.
        val homeBookBean2: HomeBookBean = HomeBookBean(0, sharedUrl, sharedTitle, 4, "")
        // Adds nothing when no bookmark list is stored, meaning the stored string is null or
        // empty.
        if (DataCacheUtils.readStringData(
                DataCacheUtils.homeBookmarkDataListKey,
                ""
            ).isNullOrEmpty()
        ) {
            return
        }
        homeViewModel.element.addHomeBookmark(homeBookBean2)
    }
}

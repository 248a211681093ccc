/*
 * Tests that HomeViewModel seeds a 12-item bookmark grid and inserts a new bookmark before its
 * last item, once for the same URL. It also checks that a new view model reads the saved order
 * back.
 */
package com.cyladex.quickdlbrowser

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeBookmarksTest {
    /**
     * Pumps the main looper for up to 10 s until the list has size items and something is stored.
     * On timeout it still returns, leaving the asserts to fail.
     */
    private fun loaded(size: Int): HomeViewModel {
        val vm = HomeViewModel(ApplicationProvider.getApplicationContext())
        vm.getHomeBookBean()
        val end = System.currentTimeMillis() + 10_000
        // The seeded list is saved in the background; adding waits for it to be stored.
        while ((vm.homeBooks.value.size != size || stored().isEmpty()) && System.currentTimeMillis() < end) StartPath.idle(50)
        return vm
    }

    private fun stored() = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")

    @Test
    fun seededGridTakesNewBookmarkBeforePlusOnceAndKeepsIt() {
        val vm = loaded(12)
        assertEquals(-1, vm.homeBooks.value.last().direction)
        val bookmark = HomeBookBean(0, "Example", "https://example.com", 4, "")
        vm.addNewItemHomeBookMark(bookmark)
        vm.addNewItemHomeBookMark(bookmark.copy(ID = "other"))
        assertEquals(13, vm.homeBooks.value.size)
        // Index 11 is just before the last item, the -1 one.
        assertEquals("https://example.com", vm.homeBooks.value[11].mBookUrl)
        // The list is saved in the background; a new view model reads it back once it is stored.
        val end = System.currentTimeMillis() + 10_000
        while ("example.com" !in stored() &&
            System.currentTimeMillis() < end) StartPath.idle(50)
        // A second view model must read the same URL order back.
        assertEquals(vm.homeBooks.value.map { it.mBookUrl }, loaded(13).homeBooks.value.map { it.mBookUrl })
    }
}

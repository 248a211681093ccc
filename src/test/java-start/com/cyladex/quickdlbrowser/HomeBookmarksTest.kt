package com.cyladex.quickdlbrowser

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeBookmarksTest {
    private fun loaded(size: Int): HomeViewModel {
        val vm = HomeViewModel(ApplicationProvider.getApplicationContext())
        vm.getHomeBookBean()
        val end = System.currentTimeMillis() + 10_000
        while (vm.homeBooks.value.size != size && System.currentTimeMillis() < end) StartPath.idle(50)
        return vm
    }

    @Test
    fun seededGridTakesNewBookmarkBeforePlusOnceAndKeepsIt() {
        val vm = loaded(12)
        assertEquals(-1, vm.homeBooks.value.last().direction)
        val bookmark = HomeBookBean(0, "Example", "https://example.com", 4, "")
        vm.addNewItemHomeBookMark(bookmark)
        vm.addNewItemHomeBookMark(bookmark.copy(ID = "other"))
        assertEquals(13, vm.homeBooks.value.size)
        assertEquals("https://example.com", vm.homeBooks.value[11].mBookUrl)
        assertEquals(vm.homeBooks.value.map { it.mBookUrl }, loaded(13).homeBooks.value.map { it.mBookUrl })
    }
}

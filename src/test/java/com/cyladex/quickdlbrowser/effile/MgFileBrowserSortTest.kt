/*
 * Checks MgFileBrowserViewModel against real files on external storage: the root listing, a
 * folder's entry count, entering a folder, and a sort order stored in DataCacheUtils under
 * "SORT_TYPE_KEY". The view model loads in the background and DataCacheUtils writes
 * asynchronously, so each step polls before asserting.
 */
package com.cyladex.quickdlbrowser.effile

import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = AppEF::class)
class MgFileBrowserSortTest {
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    private val root get() = Environment.getExternalStorageDirectory()

    private fun write(path: String, size: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /**
     * Polls every 10 ms for up to 5000 ms and returns quietly on timeout, so the assertion that
     * follows reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun listsRootEntersFolderAndAppliesStoredSort() {
        write("Docs/b_big.bin", 100_000)
        write("Docs/a_small.txt", 10)
        write("Docs/c_dir/x.dat", 50_000)
        DataCacheUtils.putData(2, "SORT_TYPE_KEY")
        waitFor { DataCacheUtils.readIntData(-1, "SORT_TYPE_KEY") == 2 } // putData writes in the background

        val vm = MgFileBrowserViewModel()
        waitFor { vm.fileList.any { it.fileName == "Docs" } }
        // Docs holds three direct entries: b_big.bin, a_small.txt and the c_dir folder.
        assertEquals(3, vm.fileList.first { it.fileName == "Docs" }.dirNum)

        // Entering a folder as FileBrowserActivity does: push, breadcrumb, load; stored order is size.
        val docs = vm.fileList.first { it.fileName == "Docs" }
        vm.folderStack.push(docs)
        vm.breadcrumbs.add(docs)
        vm.loadChildFiles(File(docs.absolutePath), docs)
        // Waits until Docs' three children have replaced the root listing.
        waitFor { vm.fileList.size == 3 && vm.fileList.none { it.fileName == "Docs" } }
        // The stored sort 2 gives descending size: b_big.bin (100 000 bytes), then c_dir, which
        // holds 50 000 bytes, then a_small.txt (10 bytes).
        assertEquals(listOf("b_big.bin", "c_dir", "a_small.txt"), vm.fileList.map { it.fileName })

        // Choosing name order re-sorts and is stored for the next screen.
        vm.sortFiles(0)
        assertEquals(listOf("a_small.txt", "b_big.bin", "c_dir"), vm.fileList.map { it.fileName })
        waitFor { DataCacheUtils.readIntData(-1, "SORT_TYPE_KEY") == 0 }
        // A new view model reads the stored 0 back, which shows sortFiles persisted the choice.
        assertEquals(0, MgFileBrowserViewModel().sortType.value)
    }
}

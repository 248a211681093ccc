/*
 * Checks HomeViewModel's large-file and duplicate-file scans over files written into Robolectric's
 * external storage. A list is requested with getFilDataList, then polled until it fills.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.model.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.io.RandomAccessFile

/** The file-management row's lists: "Large file" (>10 MB) and "Duplicate file" (same content, >=100 KB). */
@RunWith(AndroidJUnit4::class)
class LargeAndDuplicateFilesTest {
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    private fun write(path: String, size: Long, fill: Byte = 0) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        // Zero fill uses setLength, which gives the file its size without building a 12 or 15 MB
        // array.
        if (fill == 0.toByte()) RandomAccessFile(this, "rw").use { it.setLength(size) } else writeBytes(ByteArray(size.toInt()) { fill })
    }

    /**
     * Returns without failing on timeout, so the assertions after it report what the list held.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) StartPath.idle(50)
    }

    @Test
    fun scanListsLargeFilesAscendingAndGroupsDuplicates() {
        write("Movies/big.mp4", 12L shl 20)
        write("Download/bigger.zip", 15L shl 20)
        // 1 MB stays under the large-file limit.
        write("Download/small.pdf", 1L shl 20, 1)
        // Both copies hold the same 200_000 bytes, over the 100 KB floor, so they form one group.
        write("Music/copy1.mp3", 200_000, 7)
        write("Documents/copy2.mp3", 200_000, 7)
        val vm = HomeViewModel(ApplicationProvider.getApplicationContext())

        vm.getFilDataList("Large file", false)
        waitFor { vm.largeFiles.size == 2 }
        // Ascending by size: 12 MB comes before 15 MB.
        assertEquals(listOf("big.mp4", "bigger.zip"), vm.largeFiles.map { it.fileName })
        assertFalse(vm.isLoading.value)

        vm.getFilDataList("Duplicate file", false)
        waitFor { vm.duplicateFiles.isNotEmpty() && !vm.isLoading.value }
        assertEquals(1, vm.duplicateFiles.size)
        // For this two-file group, fileSizeStr holds "2".
        assertEquals("2", vm.duplicateFiles[0].fileSizeStr)
        assertEquals(setOf("copy1.mp3", "copy2.mp3"), vm.duplicateFiles[0].folderChildren.map { it.fileName }.toSet())
    }
}

/*
 * Scans six files with MgFileViewModel into five category groups passed by reference, then deletes
 * the ones still checked. A stub MediaStore provider answers the deletion's row removal.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * A plain Application replaces the manifest's one, so none of the app's own start-up runs.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MgFileViewModelTest {
    private fun write(path: String, size: Int) =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /** Stands in for the MediaStore provider, whose rows deleteFilesTask removes after the files. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Reports one removed row for any delete.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 1
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun groupsScannedFilesAndDeletesCheckedOnes() {
        // "media" is MediaStore's authority, so the view model's media deletions reach the stub.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val log = write("a.log", 100)
        val temp = write("b.temp", 200)
        write("Download/c.pdf", 300)
        write("d.apk", 400)
        write("Pictures/Screenshots/e.png", 500)
        val plain = write("f.jpg", 600)
        val vm = MgFileViewModel()
        val groups = Ref.ObjectRef<List<FileInfoBean>>()
        // Five loading, checked placeholders: the scan replaces them with one group per category.
        groups.element = List(5) { FileInfoBean(isLoading = true, isChecked = true) }
        runBlocking { vm.getDataFromSDCard(groups) }
        // Runs the main-thread posts so that files and status hold the scan's values.
        shadowOf(Looper.getMainLooper()).idle()

        val names = groups.element.map { g -> g.folderChildren.map { it.fileName } }
        // Group order is .log, .temp, Download, .apk, then Screenshots. f.jpg, a plain picture
        // outside those folders, falls in none.
        assertEquals(listOf(listOf("a.log"), listOf("b.temp"), listOf("c.pdf"), listOf("d.apk"), listOf("e.png")), names)
        assertEquals(listOf(100L, 200L, 300L, 400L, 500L), vm.files.value!!.map { it.fileSize })
        assertEquals(1, vm.status.value)

        // Only ALR and TMP stay checked: deleting removes exactly their files.
        val shown = vm.files.value!!
        // Unchecks the third to fifth groups, leaving the first two checked.
        shown.drop(2).forEach { it.isChecked = false }
        // The delete runs on IO while this thread keeps the main looper turning, so any work it
        // posts to the main thread can finish.
        val job = GlobalScope.async(Dispatchers.IO) { vm.deleteCheckedFiles(ApplicationProvider.getApplicationContext(), shown) }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertFalse(log.exists())
        assertFalse(temp.exists())
        assertTrue(plain.exists() && File(Environment.getExternalStorageDirectory(), "d.apk").exists())
        // The deleted groups' sizes drop to 0.
        assertEquals(0L, shown[0].fileSize + shown[1].fileSize)
    }
}

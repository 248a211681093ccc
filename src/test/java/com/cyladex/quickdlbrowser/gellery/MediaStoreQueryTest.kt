/*
 * Tests MediaStoreQuery.queryMedia for APK and ZIP files. The APK test installs no FakeMediaStore
 * and writes real files to storage, while the ZIP test fills a FakeMediaStore with rows, including
 * one that has no path.
 */
package com.cyladex.quickdlbrowser.gellery

import android.app.Application
import android.content.ContentValues
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.mediastore.MediaStoreQuery
import format.formatDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MediaStoreQueryTest {
    @Test
    fun apkQuerySortsByDateOrSize() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "old_big.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)); setLastModified(1_000_000L) }
        File(root, "apps/new_small.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1000)); setLastModified(9_000_000L) }
        // A non-APK file that must not appear in either result.
        File(root, "notes.txt").writeText("not an apk")
        val query = MediaStoreQuery(ApplicationProvider.getApplicationContext())
        // true orders by date, newest first; false orders by size, largest first.
        val byDate = runBlocking(Dispatchers.IO) { MediaStoreQuery.queryMedia(query, MediaType.APK, true) }
        val bySize = runBlocking(Dispatchers.IO) { MediaStoreQuery.queryMedia(query, MediaType.APK, false) }
        assertEquals(listOf("new_small.apk", "old_big.apk"), byDate.map { it.displayName })
        assertEquals(listOf("old_big.apk", "new_small.apk"), bySize.map { it.displayName })
        assertEquals(listOf(3000L, 1000L), bySize.map { it.size })
    }

    @Test
    fun archivesKeepTheirStoredDateAndARowWithoutPathIsPassedOver() {
        val store = FakeMediaStore.install()
        // A row holding only a display name and no _data path, which the query must skip so
        // single() finds only backup.zip.
        store.insert(FakeMediaStore.files, ContentValues().apply { put("_display_name", "no_path") })
        // backup.zip is never written to disk, so the row alone carries it; its stored date is
        // 1_700_000_000 seconds.
        store.add(File(Environment.getExternalStorageDirectory(), "backup.zip"), "application/zip", 0, 1_700_000_000L)
        val query = MediaStoreQuery(ApplicationProvider.getApplicationContext())
        val zips = runBlocking(Dispatchers.IO) { MediaStoreQuery.queryMedia(query, MediaType.ZIP, true) }
        // The stored seconds times 1000 must come back as the date, compared through formatDate.
        assertEquals(formatDate(1_700_000_000_000L), formatDate(zips.single().dateModified))
    }
}

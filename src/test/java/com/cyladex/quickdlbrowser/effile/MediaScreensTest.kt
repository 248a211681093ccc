package com.cyladex.quickdlbrowser.effile

import android.content.Intent
import android.provider.MediaStore.Files.FileColumns
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.gellery.FakeMediaStore
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.FileScreens
import com.cyladex.quickdlbrowser.page.FileScreens.app
import com.cyladex.quickdlbrowser.page.FileScreens.tap
import com.cyladex.quickdlbrowser.page.FileScreens.texts
import com.cyladex.quickdlbrowser.page.FileScreens.waitFor
import com.cyladex.quickdlbrowser.page.FileScreens.write
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.RandomAccessFile

/** Issue 9, the media screens that the file info tab opens: gallery grid, docs list, large/duplicate files, preview. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class MediaScreensTest {
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    private fun media(vararg rows: Pair<String, Int>): FakeMediaStore = FakeMediaStore.install().also { store ->
        rows.forEachIndexed { i, (name, size) -> store.add(write("DCIM/$name", size), "image/jpeg", FileColumns.MEDIA_TYPE_IMAGE, 1000L + i) }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.grid"])
    fun imageGridShowsTheMediaStoreImagesNewestFirstAndDeletesTheChecked() {
        val store = media("old_big.jpg" to 9000, "new_small.jpg" to 1000)
        val main = FileScreens.openFilesTab()
        FileScreens.tapInto<MediaActivity>(main, "Images").onActivity { screen ->
            assertTrue(names().toString(), waitFor { names() == listOf("new_small.jpg", "old_big.jpg") })
            assertTrue(texts().toString(), "8.79 KB" in texts() && "1000 B" in texts()) // size badges
            FileScreens.tapAllBelow("Image") // each thumbnail's check box
            val delete = screen.getString(R.string.delete) + "(2)"
            assertTrue(texts().toString(), waitFor { delete in texts() })
            tap(delete)
            tap(screen.getString(R.string.sure))
            assertTrue(waitFor { store.names().isEmpty() })
            assertTrue(waitFor { names().isEmpty() })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.docs"])
    fun docsListRowSheetDeletesTheRow() {
        val store = FakeMediaStore.install()
        store.add(write("Documents/report.pdf", 5000), "application/pdf", FileColumns.MEDIA_TYPE_DOCUMENT, 1000)
        store.add(write("Documents/notes.txt", 100), "text/plain", FileColumns.MEDIA_TYPE_DOCUMENT, 2000)
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, "Docs").onActivity { screen ->
                assertTrue(texts().toString(), waitFor { "report.pdf" in texts() && "notes.txt" in texts() })
                tap("report.pdf")
                tap(screen.getString(R.string.delete))
                tap(screen.getString(R.string.sure))
                assertTrue(waitFor { store.names() == listOf("notes.txt") })
                assertTrue(waitFor { "report.pdf" !in texts() })
            }
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.large"])
    fun largeFilesSelectedByLongPressAreDeleted() {
        val big = FileScreens.root.resolve("Movies/big.mp4").apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(12L shl 20) } }
        FileScreens.root.resolve("Download/bigger.zip").apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(15L shl 20) } }
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, app.getString(R.string.large_file)).onActivity { screen ->
                assertTrue(texts().toString(), waitFor { "big.mp4" in texts() && "bigger.zip" in texts() })
                FileScreens.longPress("big.mp4")
                val delete = screen.getString(R.string.delete) + "(1)"
                assertTrue(texts().toString(), waitFor { delete in texts() })
                tap(delete)
                tap(screen.getString(R.string.sure))
                assertTrue(waitFor { !big.exists() })
                assertTrue(waitFor { "big.mp4" !in texts() && "bigger.zip" in texts() })
            }
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.duplicate"])
    fun duplicateGroupDeletesTheCheckedCopy() {
        val copy1 = write("Music/copy1.mp3", 200_000, 7)
        val copy2 = write("Documents/copy2.mp3", 200_000, 7)
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, app.getString(R.string.duplicate_files)).onActivity { screen ->
                assertTrue(texts().toString(), waitFor(30_000) { texts().any { it.startsWith("copy") } })
                tap(texts().first { it.startsWith("copy") }) // the group (named after its first file) opens
                assertTrue(texts().toString(), waitFor { "copy1.mp3" in texts() && "copy2.mp3" in texts() })
                val child = listOf("copy1.mp3", "copy2.mp3").first { n -> texts().count { it == n } == 1 }
                FileScreens.tapBeside(child)
                val delete = screen.getString(R.string.delete) + "(1)"
                assertTrue(texts().toString(), waitFor { delete in texts() })
                tap(delete)
                tap(screen.getString(R.string.sure))
                val (gone, kept) = if (child == "copy1.mp3") copy1 to copy2 else copy2 to copy1
                assertTrue(waitFor { !gone.exists() })
                assertTrue(kept.exists())
            }
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.preview"])
    fun previewViewsAndDeletesTheImage() {
        val store = media("photo.jpg" to 4000)
        val main = FileScreens.openFilesTab()
        run {
            val grid = FileScreens.tapInto<MediaActivity>(main, "Images")
            run {
                assertTrue(waitFor { "photo.jpg" in names() })
                FileScreens.tapInto<MediaPreviewActivity>(grid, "photo.jpg").onActivity { preview ->
                    tap("photo.jpg")
                    val view = shadowOf(preview).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW, view.action)
                    assertEquals("image/*", view.type)
                    tap(preview.getString(R.string.delete))
                    tap(preview.getString(R.string.sure))
                    assertTrue(waitFor { store.names().isEmpty() })
                    assertTrue(preview.isFinishing)
                }
            }
        }
    }

    /** The thumbnails' descriptions (their display names), in grid order. */
    private fun names() = FileScreens.descriptions().filter { it.endsWith(".jpg") }
}

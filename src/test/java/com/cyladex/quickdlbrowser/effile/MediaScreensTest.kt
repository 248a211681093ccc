/*
 * Drives the media screens under Robolectric, starting from the files tab and opening
 * MediaActivity for images, docs, large files and duplicates, then MediaPreviewActivity and
 * ImageViewActivity. Each test seeds data either as FakeMediaStore rows or as real files under
 * FileScreens.root. It then taps through the screens with the FileScreens helpers and checks that
 * a delete removes both the stored data and the entry on screen. Every test sets its own
 * instrumentedPackages value, so no two tests share a Robolectric config.
 */
package com.cyladex.quickdlbrowser.effile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.act.ImageViewActivity
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.FakeMediaStore
import com.cyladex.quickdlbrowser.gellery.MediaType
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.FileScreens
import com.cyladex.quickdlbrowser.page.FileScreens.app
import com.cyladex.quickdlbrowser.page.FileScreens.tap
import com.cyladex.quickdlbrowser.page.FileScreens.texts
import com.cyladex.quickdlbrowser.page.FileScreens.waitFor
import com.cyladex.quickdlbrowser.page.FileScreens.write
import com.cyladex.quickdlbrowser.page.OpenImageViewAction
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/** The media screens that the file info tab opens: gallery grid, docs list, large/duplicate files, preview. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class MediaScreensTest {
    /**
     * Runs before and after every test, so provider roots cached by an earlier test, or left by
     * this one, never reach the next.
     */
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    /**
     * Installs a fresh store and adds each pair as a JPEG under DCIM, modified at 1000 plus its
     * index, so later arguments are newer: media("a" to 9000, "b" to 1000) stores a at 1000 and b
     * at 1001.
     */
    private fun media(vararg rows: Pair<String, Int>): FakeMediaStore = FakeMediaStore.install().also { store ->
        rows.forEachIndexed { i, (name, size) -> store.add(write("DCIM/$name", size), "image/jpeg", FileColumns.MEDIA_TYPE_IMAGE, 1000L + i) }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.grid"])
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun imageGridShowsTheMediaStoreImagesNewestFirstAndDeletesTheChecked() {
        // An open popup re-reads its place on every frame, for ever: as under Compose's test rule, such loops do not run.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        // old_big.jpg gets time 1000 and new_small.jpg gets 1001, so the newest-first grid lists
        // new_small.jpg first, and sorting by size reverses that.
        val store = media("old_big.jpg" to 9000, "new_small.jpg" to 1000)
        val main = FileScreens.openFilesTab()
        FileScreens.tapInto<MediaActivity>(main, "Images").onActivity { screen ->
            assertTrue(names().toString(), waitFor { names() == listOf("new_small.jpg", "old_big.jpg") })
            // 9000 bytes divided by 1024 is about 8.79, shown as KB, while the 1000-byte image
            // keeps its byte count.
            assertTrue(texts().toString(), "8.79 KB" in texts() && "1000 B" in texts()) // size badges
            // The title's sort popup (icons: back, sort): "Size" puts the bigger image first and closes it.
            FileScreens.tapNoText(1)
            tap("Size")
            assertTrue(names().toString(), waitFor { names() == listOf("old_big.jpg", "new_small.jpg") && "Size" !in texts() })
            FileScreens.tapAllBelow("Image") // each thumbnail's check box
            // The delete button's label is the delete string followed by the checked count in
            // parentheses, so two checked thumbnails give "(2)".
            val delete = screen.getString(R.string.delete) + "(2)"
            assertTrue(texts().toString(), waitFor { delete in texts() })
            // The count is taken before deleting, so the later check sees only the toasts this
            // deletion shows.
            val toasts = ShadowToast.shownToastCount()
            tap(delete)
            tap(screen.getString(R.string.sure))
            // Both the provider's rows and the grid must empty; the store's delete notifies the
            // files URI after removing rows.
            assertTrue(waitFor { store.names().isEmpty() })
            assertTrue(waitFor { names().isEmpty() })
            // Gives pending work time to show its toast before the toast count is compared.
            FileScreens.settle(1000)
            assertEquals(toasts + 1, ShadowToast.shownToastCount()) // one toast for the two files
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.docs"])
    fun docsListRowSheetDeletesTheRow() {
        val store = FakeMediaStore.install()
        // Two document rows: report.pdf modified at 1000 and notes.txt at 2000.
        store.add(write("Documents/report.pdf", 5000), "application/pdf", FileColumns.MEDIA_TYPE_DOCUMENT, 1000)
        store.add(write("Documents/notes.txt", 100), "text/plain", FileColumns.MEDIA_TYPE_DOCUMENT, 2000)
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, "Docs").onActivity { screen ->
                assertTrue(texts().toString(), waitFor { "report.pdf" in texts() && "notes.txt" in texts() })
                // Tapping a row opens its sheet, whose delete asks for confirmation before the row
                // goes.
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
        // 12L shl 20 is 12 MiB and 15L shl 20 is 15 MiB; setLength only sizes the files, it writes
        // no data. No FakeMediaStore is installed here, so the screen must find these files on
        // storage.
        val big = FileScreens.root.resolve("Movies/big.mp4").apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(12L shl 20) } }
        FileScreens.root.resolve("Download/bigger.zip").apply { parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(15L shl 20) } }
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, app.getString(R.string.large_file)).onActivity { screen ->
                assertTrue(texts().toString(), waitFor { "big.mp4" in texts() && "bigger.zip" in texts() })
                // A long press checks just this one file, so the button reads "(1)".
                FileScreens.longPress("big.mp4")
                val delete = screen.getString(R.string.delete) + "(1)"
                assertTrue(texts().toString(), waitFor { delete in texts() })
                tap(delete)
                tap(screen.getString(R.string.sure))
                // Deletion is checked on the file itself, and the other large file must stay
                // listed.
                assertTrue(waitFor { !big.exists() })
                assertTrue(waitFor { "big.mp4" !in texts() && "bigger.zip" in texts() })
            }
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.media.duplicate"])
    fun duplicateGroupDeletesTheCheckedCopy() {
        // Two files of equal size written with the same last argument, in different folders, form
        // one duplicate group.
        val copy1 = write("Music/copy1.mp3", 200_000, 7)
        val copy2 = write("Documents/copy2.mp3", 200_000, 7)
        val main = FileScreens.openFilesTab()
        run {
            FileScreens.tapInto<MediaActivity>(main, app.getString(R.string.duplicate_files)).onActivity { screen ->
                assertTrue(texts().toString(), waitFor(30_000) { texts().any { it.startsWith("copy") } })
                tap(texts().first { it.startsWith("copy") }) // the group (named after its first file) opens
                assertTrue(texts().toString(), waitFor { "copy1.mp3" in texts() && "copy2.mp3" in texts() })
                // The group header carries its first file's name, so that name appears twice; the
                // name shown exactly once is a child row that can be checked.
                val child = listOf("copy1.mp3", "copy2.mp3").first { n -> texts().count { it == n } == 1 }
                FileScreens.tapBeside(child)
                val delete = screen.getString(R.string.delete) + "(1)"
                assertTrue(texts().toString(), waitFor { delete in texts() })
                tap(delete)
                tap(screen.getString(R.string.sure))
                // Maps the checked name to its file, so the deleted copy must be gone and the
                // other must remain.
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
                // Tapping the thumbnail in the grid opens the preview for that image.
                FileScreens.tapInto<MediaPreviewActivity>(grid, "photo.jpg").onActivity { preview ->
                    tap("photo.jpg")
                    val view = shadowOf(preview).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW, view.action)
                    assertEquals("image/*", view.type)
                    // The detail dialog shows a line with displayName and the file name; OK must
                    // close it before delete is tapped.
                    tap(preview.getString(R.string.detail))
                    assertTrue(texts().toString(), waitFor { texts().any { "displayName" in it && "photo.jpg" in it } })
                    tap("OK")
                    assertTrue(waitFor { texts().none { "displayName" in it } })
                    tap(preview.getString(R.string.delete))
                    tap(preview.getString(R.string.sure))
                    assertTrue(waitFor { store.names().isEmpty() })
                    // Deleting from the preview also closes it.
                    assertTrue(preview.isFinishing)
                }
            }
        }
    }

    /**
     * The image viewer. Only OperatorList's "open" for an IMAGE item (OpenImageViewAction) starts it, and no
     * screen hands that sheet an image: the action runs here as the sheet runs it, from the started app.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(instrumentedPackages = ["test.sandbox.media.imageview"])
    fun imageViewShowsTheImageOfItsUriAndATapCloses() {
        // Set inside onActivity and read after it, to launch the viewer with the exact intent the
        // action started.
        lateinit var next: Intent
        FileScreens.openFilesTab().onActivity { main ->
            val file = File(FileScreens.root, "DCIM/pic.png").apply { parentFile!!.mkdirs() }
            // Writes a real 8x8 PNG so the viewer has an image it can decode; the test's native
            // graphics mode makes that bitmap real.
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Invokes the action directly, as the sheet would; under Robolectric it only records
            // the started activity.
            OpenImageViewAction(main, MediaStoreData(MediaType.IMAGE, 1, Uri.fromFile(file), displayName = "pic.png"))()
            next = shadowOf(main).nextStartedActivity
        }
        ActivityScenario.launch<ImageViewActivity>(next).onActivity { viewer ->
            fun find(v: View): PhotoView? = v as? PhotoView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // The drawable loads asynchronously, so the test waits for it before clicking.
            assertTrue(waitFor { find(viewer.window.decorView)?.drawable != null })
            find(viewer.window.decorView)!!.performClick()
            assertTrue(viewer.isFinishing)
        }
    }

    /**
     * Suspends for ever through awaitCancellation, so an infinite Compose loop such as a popup's
     * per-frame placement never runs its block and only ends when its scope is cancelled.
     */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** The thumbnails' descriptions (their display names), in grid order. */
    private fun names() = FileScreens.descriptions().filter { it.endsWith(".jpg") }
}

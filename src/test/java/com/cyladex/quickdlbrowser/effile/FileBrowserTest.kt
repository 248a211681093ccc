/*
 * Exercises the file browser opened from the files tab's Cleaner entry, using files written under
 * FileScreens' storage root before the screen opens. The tests go through the FileScreens helpers
 * to read the screen's texts, tap, long press and poll with waitFor. They then check both the rows
 * shown and the real files on disk, along with the stored sort choice. Roots are forgotten around
 * every test, so each run begins without roots left by another test.
 */
package com.cyladex.quickdlbrowser.effile

import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.FileScreens
import com.cyladex.quickdlbrowser.page.FileScreens.tap
import com.cyladex.quickdlbrowser.page.FileScreens.texts
import com.cyladex.quickdlbrowser.page.FileScreens.touch
import com.cyladex.quickdlbrowser.page.FileScreens.waitFor
import com.cyladex.quickdlbrowser.page.FileScreens.write
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The file browser that the file info tab's storage card opens ("Cleaner"). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class FileBrowserTest {
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    /**
     * Opens the files tab and taps the entry labelled with the Cleaner string; the returned
     * scenario is the browser that tap started.
     */
    private fun openBrowser(): ActivityScenario<FileBrowserActivity> {
        return FileScreens.tapInto(FileScreens.openFilesTab(), FileScreens.app.getString(R.string.cleaner))
    }

    /** File names of the rows, top to bottom. */
    private fun rows(vararg names: String) = texts().filter { it in names }

    @Test @Config(instrumentedPackages = ["test.sandbox.browser.open"])
    fun opensStorageRootWithEachFolderChildCount() {
        // Docs gets two children and Pics one, so the counts shown for the two folders differ.
        write("Docs/a.txt", 10); write("Docs/b.txt", 10); write("Pics/c.jpg", 10)
        openBrowser().onActivity { browser ->
            val items = browser.getString(R.string.item)
            assertTrue(texts().toString(), waitFor { "Docs" in texts() && "Pics" in texts() })
            // The count text is the number, two spaces and the item string, e.g. "2  " plus the
            // item string for Docs.
            assertTrue(texts().toString(), "2  $items" in texts() && "1  $items" in texts())
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.browser.navigate"])
    fun entersFoldersPopsByBreadcrumbAndBackThenClosesAtRoot() {
        write("Docs/a.txt", 10); write("Docs/Inner/deep.txt", 10)
        openBrowser().onActivity { browser ->
            assertTrue(waitFor { "Docs" in texts() })
            touch("Docs")
            // Entering a folder lists both its files and its subfolders.
            assertTrue(texts().toString(), waitFor { "a.txt" in texts() && "Inner" in texts() })
            touch("Inner")
            assertTrue(waitFor { "deep.txt" in texts() })
            tap("Docs") // the breadcrumb
            // The breadcrumb pops straight back to Docs, so Inner's content must be gone.
            assertTrue(waitFor { "a.txt" in texts() && "deep.txt" !in texts() })
            browser.onBackPressed()
            // Back pops one level, to the root where Docs is a row again.
            assertTrue(waitFor { "a.txt" !in texts() && "Docs" in texts() })
            browser.onBackPressed() // at the root: the "backhome" interstitial (no network), then finish
            assertTrue(waitFor { browser.isFinishing })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.browser.sort"])
    fun sortSheetChoiceIsAppliedAndStored() {
        // The sizes are chosen so name order (a, b, c) differs from size order.
        write("Docs/b_big.bin", 100_000); write("Docs/a_small.txt", 10); write("Docs/c_mid.dat", 5_000)
        openBrowser().onActivity { browser ->
            assertTrue(waitFor { "Docs" in texts() })
            touch("Docs")
            // Before any choice, the rows appear in name order.
            assertTrue(waitFor { rows("a_small.txt", "b_big.bin", "c_mid.dat") == listOf("a_small.txt", "b_big.bin", "c_mid.dat") })
            FileScreens.tapNoText(1) // the title's sort icon
            tap(browser.getString(R.string.size))
            // After choosing size, the rows run largest first: b_big (100 000 bytes), c_mid (5
            // 000), a_small (10).
            assertTrue(texts().toString(), waitFor { rows("a_small.txt", "b_big.bin", "c_mid.dat") == listOf("b_big.bin", "c_mid.dat", "a_small.txt") })
            // The choice is persisted; -1 is the default when the key is missing, and the expected
            // stored value is 2.
            assertTrue(waitFor { DataCacheUtils.readIntData(-1, "SORT_TYPE_KEY") == 2 })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.browser.select"])
    fun longPressSelectsAndTheBarDeletesCopiesAndMoves() {
        val a = write("Docs/a.txt", 10); val b = write("Docs/b.txt", 20); val c = write("Docs/c.txt", 30)
        // The copy and move below are expected to land in this folder under the root.
        val download = File(FileScreens.root, "Download")
        openBrowser().onActivity { browser ->
            assertTrue(waitFor { "Docs" in texts() })
            touch("Docs")
            assertTrue(waitFor { "c.txt" in texts() })
            FileScreens.longPress("a.txt")
            touch("b.txt") // a tap in selection mode adds the row
            tap(browser.getString(R.string.delete))
            // Deleting from the selection bar removes both selected files on disk, with no
            // confirmation step here.
            assertTrue(waitFor { !a.exists() && !b.exists() })
            assertTrue(waitFor { "a.txt" !in texts() && "c.txt" in texts() })
            FileScreens.longPress("c.txt")
            tap(browser.getString(R.string.file_copy_to))
            // A copy leaves the source file in place.
            assertTrue(waitFor { File(download, "c.txt").exists() } && c.exists())
            // The copy is removed so the move's check cannot be satisfied by the earlier copy.
            File(download, "c.txt").delete()
            FileScreens.longPress("c.txt")
            tap(browser.getString(R.string.file_move_to))
            // A move leaves the file only in Download.
            assertTrue(waitFor { File(download, "c.txt").exists() && !c.exists() })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.browser.sheet"])
    fun fileSheetOpensSharesRenamesAndDeletes() {
        val a = write("Docs/a.txt", 10)
        // Installed before the screen opens, so the share action has an activity to resolve to.
        FileScreens.installShareTarget()
        openBrowser().onActivity { browser ->
            assertTrue(waitFor { "Docs" in texts() })
            touch("Docs")
            assertTrue(waitFor { "a.txt" in texts() })
            touch("a.txt")
            tap(browser.getString(R.string.open))
            val open = shadowOf(browser).nextStartedActivity
            // The started intent may be a chooser wrapping the real one in EXTRA_INTENT; either
            // way its action must be VIEW.
            assertEquals(Intent.ACTION_VIEW, (open.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: open).action)
            tap(browser.getString(R.string.share))
            val share = shadowOf(browser).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).action)
            tap(browser.getString(R.string.rename))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The rename dialog's text field is found by walking its view tree, since the dialog's
            // layout has no id used here.
            findEdit(dialog.window!!.decorView)!!.setText("z.txt")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val z = File(a.parentFile, "z.txt")
            assertTrue(waitFor { z.exists() && !a.exists() })
            assertTrue(texts().toString(), waitFor { "z.txt" in texts() && "a.txt" !in texts() })
            // The sheet may be closed after the rename; the row is tapped again only if Delete is
            // not already shown.
            if (browser.getString(R.string.delete) !in texts()) touch("z.txt")
            tap(browser.getString(R.string.delete))
            // Delete from the sheet asks for confirmation first, and only then is the file
            // removed.
            tap(browser.getString(R.string.sure))
            assertTrue(waitFor { !z.exists() })
            assertTrue(waitFor { "z.txt" !in texts() })
        }
    }

    /**
     * Depth-first search that returns the first EditText found under v, or null when the tree has
     * none.
     */
    private fun findEdit(v: android.view.View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}

/*
 * Checks the junk-file scan opened from the files tab's Redundant files entry. Six files are
 * written, and the results screen is read back through FileScreens' texts. Both the per-group
 * sizes shown and which files the Clean action removes are checked. A stand-alone test renders the
 * two progress bars into a bitmap with native graphics and measures their filled width from real
 * pixels.
 */
package com.cyladex.quickdlbrowser.effile

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import com.cyladex.quickdlbrowser.page.FileScreens
import com.cyladex.quickdlbrowser.page.FileScreens.tap
import com.cyladex.quickdlbrowser.page.FileScreens.texts
import com.cyladex.quickdlbrowser.page.FileScreens.waitFor
import com.cyladex.quickdlbrowser.page.FileScreens.write
import com.cyladex.quickdlbrowser.page.MgFileViewModel
import com.cyladex.quickdlbrowser.page.MgFileViewModelTest
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.progressBarCheckFile
import com.cyladex.quickdlbrowser.ui.progressBarStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The junk-file check that the file info tab's "Redundant files" opens. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: every group's row is laid out
class JunkFileCheckTest {
    /**
     * Runs before and after every test, so no test sees roots left by another.
     */
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    /** A .log, a .tmp-kind file, a download, an .apk, a screenshot and an ordinary file. */
    private fun writeJunk() = listOf(
        write("a.log", 100), write("b.temp", 200), write("Download/c.pdf", 300),
        write("d.apk", 400), write("Pictures/Screenshots/e.png", 500), write("f.jpg", 600)
    )

    private fun openCheck(): ActivityScenario<MgCheckFileActivity> {
        // The media content provider is registered before the screen opens, so the scan's media
        // queries have a provider to answer them.
        Robolectric.setupContentProvider(MgFileViewModelTest.MediaProvider::class.java, "media")
        return FileScreens.tapInto(FileScreens.openFilesTab(), FileScreens.app.getString(R.string.redundant_files))
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.junk.scan"])
    fun scanShowsJunkTotalAndFileCount() {
        writeJunk()
        openCheck().onActivity { check ->
            assertTrue(texts().toString(), waitFor { check.getString(R.string.search_completed) in texts() })
            // junk total "num unit" over the .log and .temp (100 + 200 bytes), and their count
            assertTrue(texts().toString(), "300" in texts() && "B" in texts())
            // The button shows the count of files in the total, two here (a.log and b.temp).
            assertTrue(texts().toString(), check.getString(R.string.clean) + " (2)" in texts())
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.junk.groups"])
    fun eachFileLandsInItsGroupWithTheGroupSize() {
        writeJunk()
        openCheck().onActivity { check ->
            assertTrue(waitFor { check.getString(R.string.search_completed) in texts() })
            // Read once so every group's size is looked up in the same snapshot.
            val t = texts()
            val groups = listOf(R.string.junk_group_alr, R.string.junk_group_tmp, R.string.junk_group_download,
                R.string.junk_group_apk, R.string.junk_group_screenshots).map { check.getString(it) }
            // Each group label is followed in texts() by its size. The sizes 100 B to 500 B must
            // follow the five labels in order, one file per group.
            assertEquals(t.toString(), listOf("100 B", "200 B", "300 B", "400 B", "500 B"), groups.map { t[t.indexOf(it) + 1] })
            // Expanding the screenshots group must list e.png, while f.jpg belongs to no group and
            // never appears.
            tap(groups[4]) // expand: the screenshot's own row
            assertTrue(texts().toString(), waitFor { "e.png" in texts() })
            assertFalse("f.jpg" in texts())
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.junk.clean"])
    fun cleanDeletesTheCheckedGroupsFilesAndNoOther() {
        val files = writeJunk()
        openCheck().onActivity { check ->
            assertTrue(waitFor { check.getString(R.string.search_completed) in texts() })
            tap(check.getString(R.string.clean) + " (2)") // every group that found files is checked
            // The first two deletions are awaited, then a second passes so the other groups'
            // deletions can finish too.
            assertTrue(waitFor { !files[0].exists() && !files[1].exists() })
            StartPath.idle(1000)
            // All five junk files are gone and only f.jpg, the ordinary file, is left.
            assertEquals(listOf(false, false, false, false, false, true), files.map { it.exists() })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.junk.rate"])
    fun ratePromptAfterLoadingStoresTheTime() {
        // Taken before the screen opens, so the stored show time must be at least this value.
        val before = System.currentTimeMillis()
        openCheck().onActivity { check ->
            assertTrue(texts().toString(), waitFor(15_000) { "OK" in texts() }) // once the loading animation hides
            tap("OK")
            // Tapping OK stores the time the prompt was shown and removes the prompt.
            assertTrue(waitFor { DataCacheUtils.readLongData(DataCacheUtils.lastRateShowTimeKey, 0L) >= before })
            assertFalse("OK" in texts())
        }
    }

    /** The scan's bar (and the splash's, drawn the same way) at 50 percent: half the width is filled. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun progressBarsFillTheirPercentOfTheWidth() {
        // A bare activity with no app screen, so only the two bars are drawn.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // progressBarCheckFile takes no progress argument, so 50 is set first on the activity's
        // MgFileViewModel; progressBarStart gets it directly.
        ViewModelProvider(activity)[MgFileViewModel::class.java].progressPercent.value = 50f
        activity.setContent { Column { progressBarCheckFile(); progressBarStart(progress = 50f) } }
        StartPath.idle(500)
        val decor = activity.window.decorView
        // The decor view is drawn into a bitmap the size of the window, so the bars' real pixels
        // can be counted.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        /** Most pixels on one row that [fill] takes for filled. */
        fun span(fill: (Int) -> Boolean) = (0 until bitmap.height).maxOf { y -> (0 until bitmap.width).count { fill(bitmap.getPixel(it, y)) } }
        // An exact color match for the green bar; the orange bar is matched by channel ranges
        // instead: red above 0xf0, green 0x80 to 0xa8, blue below 0x60.
        val green = span { it == 0xff13c066.toInt() }
        val orange = span { (it shr 16 and 0xff) > 0xf0 && (it shr 8 and 0xff) in 0x80..0xa8 && (it and 0xff) < 0x60 }
        // the bars are the screen's width less 40dp and 54dp of padding; half of that is filled
        assertTrue("green $green of ${bitmap.width}", green in (bitmap.width - 60) / 2 - 20..(bitmap.width - 40) / 2 + 2)
        assertTrue("orange $orange of ${bitmap.width}", orange in (bitmap.width - 74) / 2 - 20..(bitmap.width - 54) / 2 + 2)
    }
}

/*
 * Checks the "Files" tab of MainActivity as a user drives it through FileScreens: the storage
 * card, the media row, the file-management row and the recent-files list with its sheet. Every
 * test first goes through the app start with openFilesTab, then taps labels and reads what the tap
 * started from the shadow activity's queue of started intents. Files are written into
 * Robolectric's external storage before the tab opens, so the recent list can show them. Each test
 * names its own instrumented package to run in a separate sandbox.
 */
package com.cyladex.quickdlbrowser.page

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.effile.FileBrowserActivity
import com.cyladex.quickdlbrowser.effile.MediaActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.page.FileScreens.app
import com.cyladex.quickdlbrowser.page.FileScreens.tap
import com.cyladex.quickdlbrowser.page.FileScreens.texts
import com.cyladex.quickdlbrowser.page.FileScreens.waitFor
import com.cyladex.quickdlbrowser.page.FileScreens.write
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The file info tab (MainActivity page 1 "Files"): storage card, media row, file management, recent files. */
@RunWith(AndroidJUnit4::class)
class FileInfoTabTest {
    /**
     * Runs both before and after each test, so a cached FileProvider root never points at another
     * test's storage folder.
     */
    @Before @After fun forgetRoots() = FileProviderRoots.forget()

    @Test @Config(instrumentedPackages = ["test.sandbox.files.storage"])
    fun storageCardShowsUsageAndCleanerOpensFileBrowser() {
        val main = FileScreens.openFilesTab()
        // The card's usage text must look like "45% / 12.3 GB". \d+% matches the percent, and \d.*
        // followed by a space and \w*B matches the size with any unit.
        main.onActivity { assertTrue(texts().toString(), texts().any { Regex("""\d+% / \d.* \w*B""").matches(it) }) }
        // The cleaner label must start FileBrowserActivity, and that screen must show the storage
        // title.
        FileScreens.tapInto<FileBrowserActivity>(main, app.getString(R.string.cleaner)).onActivity { browser ->
            assertTrue(texts().toString(), browser.getString(R.string.txt_storage) in texts())
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.files.permission"])
    fun mediaRowAsksForStorageAccessThenOpensEachMediaType() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // MODE_DEFAULT with no granted permission leaves the app without all-files access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        val scenario = FileScreens.openFilesTab()
        scenario.onActivity { main ->
            tap("Images")
            // Expected to be null because the Images tap starts no screen until access is granted.
            assertNull(shadowOf(main).nextStartedActivity) // waits for the all-files access
        }
        // Granting the permission and then stepping the scenario back to RESUMED copies a return
        // from the settings page.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        scenario.onActivity { main ->
            StartPath.idle(500)
            // Once resumed, the screen has already started the pending Images screen, with no new
            // tap needed.
            val opened = mutableListOf(shadowOf(main).nextStartedActivity)
            // With access granted, each remaining tap starts its screen at once, so it is read
            // straight after the tap.
            for (label in listOf("Videos", "APK", "Docs", "Music", "Zip")) { tap(label); opened += shadowOf(main).nextStartedActivity }
            assertTrue(opened.all { it.component?.className == MediaActivity::class.java.name })
            // Labels map to singular type keys: "Images" gives "Image" and "Videos" gives "Video".
            assertEquals(listOf("Image", "Video", "APK", "Docs", "Music", "Zip"), opened.map { it.getStringExtra("MEDIA_TYPEKEY") })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.files.management"])
    fun fileManagementRowOpensLargeDuplicateAndJunkScreens() {
        FileScreens.openFilesTab().onActivity { main ->
            val opened = listOf(R.string.large_file, R.string.duplicate_files, R.string.redundant_files).map {
                // Each tap's started intent is taken off the queue before the next tap, keeping
                // one intent per row.
                tap(main.getString(it)); shadowOf(main).nextStartedActivity
            }
            assertEquals(listOf(MediaActivity::class.java.name, MediaActivity::class.java.name, MgCheckFileActivity::class.java.name),
                opened.map { it.component?.className })
            // The redundant-files row opens MgCheckFileActivity with the type key "Image".
            assertEquals(listOf("Large file", "Duplicate file", "Image"), opened.map { it.getStringExtra("MEDIA_TYPEKEY") })
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.files.recent"])
    fun recentFilesListStoredFilesAndTheirSheetDeletesOne() {
        // Kept so the test can check that the delete removed the file itself, not just its row.
        val photo = write("Pictures/photo.jpg", 3000)
        write("Music/song.mp3", 2000)
        FileScreens.openFilesTab().onActivity { main ->
            assertTrue(texts().toString(), waitFor { "photo.jpg" in texts() && "song.mp3" in texts() })
            tap("photo.jpg")
            // Delete and sure are taken from the sheet, then from its confirmation step.
            tap(main.getString(R.string.delete))
            tap(main.getString(R.string.sure))
            assertTrue(waitFor { !photo.exists() })
            assertTrue(waitFor { "photo.jpg" !in texts() })
            // Only the chosen file goes: the other stays listed.
            assertTrue("song.mp3" in texts())
        }
    }

    @Test @Config(instrumentedPackages = ["test.sandbox.files.sheet"])
    fun recentFileSheetOpensSharesAndRenames() {
        val song = write("Music/song.mp3", 2000)
        // Without an app that takes ACTION_SEND, the share step would start nothing.
        FileScreens.installShareTarget()
        FileScreens.openFilesTab().onActivity { main ->
            assertTrue(waitFor { "song.mp3" in texts() })
            tap("song.mp3")
            tap(main.getString(R.string.open))
            val open = shadowOf(main).nextStartedActivity
            // The open intent may be wrapped in a chooser, so the inner EXTRA_INTENT is checked
            // when present and the intent itself otherwise.
            assertEquals(Intent.ACTION_VIEW, (open.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: open).action)
            tap(main.getString(R.string.share))
            val share = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share).action)
            tap(main.getString(R.string.rename))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The rename dialog's field is found by walking its window views. The name keeps the
            // extension, so the file must become Music/tune.mp3.
            findEdit(dialog.window!!.decorView)!!.setText("tune.mp3")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Gives the rename time to reach the disk before the file checks.
            StartPath.idle(300)
            assertFalse(song.exists())
            assertTrue(File(song.parentFile, "tune.mp3").exists())
        }
    }

    /**
     * Depth-first over the view tree, returning the first EditText in child order, or null when
     * the tree has none.
     */
    private fun findEdit(v: android.view.View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}

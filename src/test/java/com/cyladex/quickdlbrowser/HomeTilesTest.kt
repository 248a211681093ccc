/*
 * Exercises the home tile grid through real touches after a full start. It covers seeding of the
 * default labels, reloading on resume, routing of each tile's tap, long-press delete badges and
 * drag reordering. The stored grid is read as Gson JSON from DataCacheUtils, and waitStored polls
 * it against an expected label order. Each test runs in its own instrumented package.
 */
package com.cyladex.quickdlbrowser

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.PmsDialog
import com.cyladex.quickdlbrowser.browser.BookMarksActivity
import com.cyladex.quickdlbrowser.browser.BookMarksStoreActivity
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The home tab's bookmark grid, reached from the app's start. A tall screen shows every tile. */
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class HomeTilesTest {
    /**
     * Expected labels in grid order; the empty last label is the "+" tile.
     */
    private val defaults = listOf("Video download", "Clean", "Bookmarks", "X (Twitter)", "Facebook", "ChatGPT",
        "YouTube", "Bing", "TikTok", "Amazon", "eBay", "")

    /**
     * When nothing is stored, the result is an empty list rather than handing Gson an empty
     * string.
     */
    private fun storedBooks(): List<HomeBookBean> {
        val json = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")
        if (json.isEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<HomeBookBean>>() {}.type)
    }

    private fun stored() = storedBooks().map { it.mBookText }

    private fun waitStored(expected: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        // Settles in real time as well as looper time, for up to 10 s; the assert after the loop
        // reports the last stored list on timeout.
        while (stored() != expected && System.currentTimeMillis() < end) Touch.settle(50)
        assertEquals(expected, stored())
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.tilesseed"])
    fun firstStartSeedsTheDefaultTilesAndResumeReloadsTheStoredList() {
        val scenario = StartPath.runToMain()
        scenario.onActivity { main ->
            Touch.waitFor(main, "eBay")
            // containsAll ignores order and extra texts; order is checked through the stored list
            // instead.
            assertTrue(StartPath.texts(main).containsAll(defaults))
            // Each tile draws its logo (a mipmap for the default tiles).
            assertEquals(defaults.size, Touch.all(main, Touch.described("Reorder")).size)
        }
        // The seeded list must also reach storage, in the same order.
        waitStored(defaults)
        // Another screen changes the stored list while the home tab is in the background.
        HomeViewModel.saveHomeBooks(storedBooks().filter { it.mBookText != "eBay" })
        waitStored(defaults - "eBay")
        // Stepping down to STARTED and back to RESUMED runs onResume again, which must reload the
        // list without eBay.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        scenario.onActivity { main ->
            val end = System.currentTimeMillis() + 10_000
            // Lays out after every settle so the semantics tree reflects the reloaded list.
            while ("eBay" in StartPath.texts(main) && System.currentTimeMillis() < end) Touch.settle(50).also { Touch.layout(main) }
            assertFalse("eBay" in StartPath.texts(main))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.tilesroute"])
    fun tileTapOpensTheScreenOfItsDirection() {
        StartPath.runToMain().onActivity { main ->
            Touch.waitFor(main, "eBay")
            // Taps like a finger and returns the class of the activity it started, or null when
            // nothing was started.
            fun tap(label: String): String? {
                // The "+" tile has no label: tap its icon.
                Touch.press(main, match = if (label.isEmpty()) Touch.iconOf(label) else Touch.text(label))
                return shadowOf(main).nextStartedActivity?.component?.className
            }
            assertEquals(VideoDownLoadActivity::class.java.name, tap("Video download"))
            assertEquals(BookMarksActivity::class.java.name, tap("Bookmarks"))
            assertEquals(BookMarksStoreActivity::class.java.name, tap(""))
            Touch.press(main, match = Touch.text("Facebook"))
            val browser = shadowOf(main).nextStartedActivity
            assertEquals(QuickBrowserActivity::class.java.name, browser.component?.className)
            // A browser tile hands its URL to QuickBrowserActivity as the intent data.
            assertEquals("https://www.facebook.com", browser.dataString)

            // Clean asks for all-files access first; granted, the tap opens the junk-file check.
            val app = ApplicationProvider.getApplicationContext<Application>()
            val appOps = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            // MODE_IGNORED leaves the app without all-files access, so Clean must show the
            // permission dialog.
            appOps.setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
            ShadowEnvironment.addExternalDir("emulated/0")  // shared storage, as a device has
            Touch.press(main, match = Touch.text("Clean"))
            val dialog = ShadowDialog.getLatestDialog() as PmsDialog
            dialog.okButton.performClick()
            // OK leads to the system settings screen for all-files access.
            assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(main).nextStartedActivity.action)
            appOps.setMode(92, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
            // Access is now MODE_ALLOWED, so the next tap's started activity must be the file
            // check.
            assertEquals(MgCheckFileActivity::class.java.name, tap("Clean"))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.tilesdelete"])
    fun longPressShowsDeleteBadgesThatRemoveATileAndATapOnTheGridHidesThem() {
        StartPath.runToMain().onActivity { main ->
            Touch.waitFor(main, "eBay")
            // Waiting for the stored defaults first keeps the later comparison against defaults
            // minus Facebook meaningful.
            waitStored(defaults)
            // An 800 ms hold is a long press, which shows the delete badges.
            Touch.press(main, 800, Touch.text("Facebook"))
            // Only browser tiles (direction 4) can be deleted.
            assertEquals(8, Touch.all(main, Touch.described("delete")).size)
            // The badge that shares a parent with the Facebook label belongs to that tile;
            // single() asserts there is one.
            val badge = Touch.all(main) { Touch.described("delete")(it) && it.parent?.children?.any(Touch.text("Facebook")) == true }
            badge.single().config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            waitStored(defaults - "Facebook")
            // The grid is the one node that is both clickable and scrollable; invoking its click
            // must clear the badges.
            val grid = Touch.all(main) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            grid.single().config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
            Touch.settle(100)
            assertEquals(0, Touch.all(main, Touch.described("delete")).size)
            assertFalse("Facebook" in StartPath.texts(main))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.tilesdrag"])
    fun draggingATileOntoAnotherSavesTheNewOrderWithHaptics() {
        StartPath.runToMain().onActivity { main ->
            Touch.waitFor(main, "eBay")
            waitStored(defaults)
            Touch.drag(main, Touch.iconOf("Facebook"), Touch.iconOf("YouTube"))
            // Facebook at index 4, dropped onto YouTube at index 6, moves to index 6, and ChatGPT
            // and YouTube each shift up one.
            waitStored(listOf("Video download", "Clean", "Bookmarks", "X (Twitter)", "ChatGPT", "YouTube", "Facebook",
                "Bing", "TikTok", "Amazon", "eBay", ""))
            // Haptics are read from the compose root that holds the Facebook label.
            val view = Touch.locate(main, Touch.text("Facebook")).first
            // 13: the drop's haptic (HomeHapticClick2); the moves and the pick-up had theirs before.
            assertEquals(13, shadowOf(view).lastHapticFeedbackPerformed())
        }
    }
}

/*
 * Drives the Bookmarks/History screen with real rows inserted through RetryEventDatabase's DAOs.
 * The screen is reached by tapping the home tile, or in the last test from a linked browser.
 * Results are checked on screen and back in the database, the home grid JSON or ShortcutManager.
 * menu() opens a row's sheet through its trash button and picks an entry by label.
 */
package com.cyladex.quickdlbrowser.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.Touch
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import com.cyladex.quickdlbrowser.sqldb.StartData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Bookmarks/History screen, reached from the home tab's Bookmarks tile. */
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class BookMarksActivityTest {
    private val ctx get() = ApplicationProvider.getApplicationContext<Context>()
    private val starts get() = RetryEventDatabase.getInstance(ctx).startDataDao()
    private val histories get() = RetryEventDatabase.getInstance(ctx).historyDataDao()

    /**
     * Polls read every 50 ms of settle time for up to 10 s and returns the last value even when
     * done never held, so callers assert on it.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        val end = System.currentTimeMillis() + 10_000
        while (!done(value) && System.currentTimeMillis() < end) { Touch.settle(50); value = read() }
        return value
    }

    /** Rows in both tables, then start and tap the Bookmarks tile; gives the screen it opens. */
    private fun openBookmarks(): ActivityScenario<BookMarksActivity> {
        runBlocking {
            // Two bookmarks and one history row; the tests wait for and assert on their names.
            starts.insert(StartData(0, "Example", 1L, "https://example.com", "", false))
            starts.insert(StartData(0, "Other", 2L, "https://other.example", "", false))
            histories.insert(HistoryData(0, "Visited", 3L, "https://visited.example", "", false))
        }
        var intent: Intent? = null
        StartPath.runToMain().onActivity { main ->
            Touch.waitFor(main, "Bookmarks")
            Touch.press(main, match = Touch.text("Bookmarks"))
            // Robolectric does not start the tile's activity, so the captured intent is launched
            // below.
            intent = shadowOf(main).nextStartedActivity
        }
        return ActivityScenario.launch<BookMarksActivity>(intent!!).also { StartPath.idle(500) }
    }

    private fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Opens the row menu of the n-th row through its trash button, then picks the entry. */
    private fun menu(screen: BookMarksActivity, row: Int, entry: String) {
        // A row's menu button is the clickable node with a child described "Delete"; indexing by
        // row relies on tree order following screen order.
        Touch.all(screen) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any(Touch.described("Delete")) }[row]
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartPath.idle(500)
        // The entry is clicked inside the latest dialog's window, not the activity.
        Touch.click(sheet(), Touch.text(entry))
        StartPath.idle(300)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.bookmarkslists"])
    fun bothTabsLoadOnEntryAndATappedRowOpensTheBrowser() {
        openBookmarks().onActivity { screen ->
            Touch.waitFor(screen, "Other")
            assertTrue(StartPath.texts(screen).containsAll(listOf("Example", "https://example.com")))
            StartPath.clickText(screen, "History")
            Touch.waitFor(screen, "Visited")
            StartPath.clickText(screen, "Visited")
            val browser = shadowOf(screen).nextStartedActivity
            assertEquals(QuickBrowserActivity::class.java.name, browser.component?.className)
            assertEquals("https://visited.example", browser.dataString)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.bookmarksedit"])
    fun rowMenuEditsAndDeletesBookmarks() {
        openBookmarks().onActivity { screen ->
            Touch.waitFor(screen, "Other")
            // Row 0 is "Example", the first bookmark inserted.
            menu(screen, 0, "Edit")
            // The name field is the first node in the sheet that accepts SetText.
            val name = Touch.all(sheet()) { it.config.getOrNull(SemanticsActions.SetText) != null }.first()
            name.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Renamed"))
            StartPath.idle(100)
            Touch.click(sheet(), Touch.text(screen.getString(android.R.string.ok)))
            assertEquals(listOf("Renamed", "Other"),
                waitFor({ runBlocking { starts.getAll() }.map { it.startName } }) { "Renamed" in it })
            Touch.waitFor(screen, "Renamed")
            // Row 1 is now Other; deleting it must leave one stored row.
            menu(screen, 1, "Delete")
            assertEquals(listOf("Renamed"), waitFor({ runBlocking { starts.getAll() }.map { it.startName } }) { it.size == 1 })
            // Laid out first so that the removed row is gone from the semantics tree.
            Touch.layout(screen)
            assertTrue("Other" !in StartPath.texts(screen))
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.bookmarksselect"])
    fun selectChecksRowsAndTheDeleteBarRemovesOnlyThose() {
        openBookmarks().onActivity { screen ->
            Touch.waitFor(screen, "Other")
            // Select switches the list into check mode, with one box per row.
            menu(screen, 0, "Select")
            // The checkbox images: clickable, 33 dp wide, in a row of their size that takes no taps itself.
            fun box(n: androidx.compose.ui.semantics.SemanticsNode?) = n?.config?.getOrNull(SemanticsActions.OnClick) != null && n!!.boundsInRoot.width == 33f
            val boxes = Touch.all(screen) { box(it) && box(it.parent) }
            assertEquals(2, boxes.size)
            // Checks the second row, Other, and leaves Example unchecked.
            boxes[1].config[SemanticsActions.OnClick].action!!.invoke()
            StartPath.idle(100)
            // The delete bar's button is the innermost clickable node that holds a node with an
            // empty description.
            Touch.click(screen.window.decorView, Touch.described(""))
            assertEquals(listOf("Example"), waitFor({ runBlocking { starts.getAll() }.map { it.startName } }) { it.size == 1 })
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.bookmarksshortcut"])
    fun rowMenuAddsABookmarkToTheHomeGridAndPinsAHistoryRowToTheLauncher() {
        openBookmarks().onActivity { screen ->
            Touch.waitFor(screen, "Other")
            // Add shortcut on a bookmark stores it in the home grid JSON.
            menu(screen, 0, "Add shortcut")
            val grid = waitFor({ DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "") }) { "example.com" in it }
            // Its URL must appear before the "direction":-1 entry, and that entry must exist: if
            // it is missing, indexOf gives -1, the range is empty and the assert fails.
            assertTrue(grid.indexOf("https://example.com") in 0 until grid.indexOf("\"direction\":-1"))

            StartPath.clickText(screen, "History")
            Touch.waitFor(screen, "Visited")
            // History rows offer Add to Home Screen, which pins a launcher shortcut instead of
            // adding a grid tile.
            menu(screen, 0, "Add to Home Screen")
            val manager = screen.getSystemService(ShortcutManager::class.java)!!
            val pinned = waitFor({ manager.pinnedShortcuts }) { it.isNotEmpty() }.single()
            assertEquals("https://visited.example", pinned.intent?.dataString)
            assertEquals(QuickBrowserActivity::class.java.name, pinned.intent?.component?.className)
        }
    }

    /** A link from another app opens the browser first; the home tab has never stored its tiles. */
    @Test
    @Config(instrumentedPackages = ["test.sandbox.bookmarksfromlink"])
    fun fromALinkedBrowserAddToHomeStoresTheGridAndAReturnedAddressOpensTheBrowser() {
        runBlocking { starts.insert(StartData(0, "Example", 1L, "https://example.com", "", false)) }
        var intent: Intent? = null
        // An explicit VIEW intent into QuickBrowserActivity, delivered as a link from another app
        // would be, with no launcher start.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example"), ctx, QuickBrowserActivity::class.java)
        ActivityScenario.launch<QuickBrowserActivity>(link).onActivity { browser ->
            StartPath.idle(500)
            // last() relies on the bookmarks icon being the final such node in tree order.
            Touch.all(browser) { it.config.getOrNull(SemanticsActions.OnClick) != null && Touch.described("")(it) }
                .last().config[SemanticsActions.OnClick].action!!.invoke() // the bottom bar's bookmarks icon
            intent = shadowOf(browser).nextStartedActivity
        }
        ActivityScenario.launch<BookMarksActivity>(intent!!).onActivity { screen ->
            StartPath.idle(500)
            Touch.waitFor(screen, "Example")
            menu(screen, 0, "Add shortcut")
            val grid = waitFor({ DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "") }) { "example.com" in it }
            // The grid is stored even though the home tab never stored one; on failure the message
            // shows the JSON.
            assertTrue(grid, grid.indexOf("https://example.com") in 0 until grid.indexOf("\"direction\":-1"))
            // The row's sheet must have closed after the choice.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)

            fun answer(text: String): Intent {
                // Simulates the result of request 10001 with the typed text under KEY_URL, then
                // returns what the screen started in response.
                shadowOf(screen).callOnActivityResult(10001, Activity.RESULT_OK, Intent().putExtra("KEY_URL", text))
                return shadowOf(screen).nextStartedActivity
            }
            // A bare host is turned into an https URL.
            assertEquals("https://example.org", answer("example.org").dataString)
            val search = answer("two words")
            assertEquals(QuickBrowserActivity::class.java.name, search.component?.className)
            // Text with a space is sent as a search query; only the encoded tail of the URL is
            // checked, not the engine.
            assertTrue(search.dataString, search.dataString!!.endsWith("=two%20words"))
        }
    }
}

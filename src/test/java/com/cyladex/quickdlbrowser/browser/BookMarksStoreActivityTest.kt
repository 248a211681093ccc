/*
 * Drives the bookmark store end to end under Robolectric. The main screen starts and its tile's
 * intent is captured, then that intent launches BookMarksStoreActivity, whose Compose semantics
 * tree is queried through the Touch and StartPath helpers. A site's +/- toggle is found by where
 * it overlaps the site's card. The stored bookmark string is polled after each toggle, and that
 * stored string is what the home grid shows once the main screen resumes.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.Touch
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The bookmark store, reached from the home tab's "+" tile. */
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class BookMarksStoreActivityTest {
    /**
     * Checks the node and then its whole subtree, depth first, so a card matches when any
     * descendant carries the site label, not only the clickable node itself.
     */
    private fun holds(n: SemanticsNode, label: String): Boolean = Touch.text(label)(n) || n.children.any { holds(it, label) }

    /** The +/- button ("Add" or "Delete") drawn over the corner of a site's card. */
    private fun toggle(screen: BookMarksStoreActivity, site: String): SemanticsNode {
        // The last of all clickable nodes that hold the site name is taken as the card.
        val card = Touch.all(screen) { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it, site) }.last()
        // The toggle is the clickable node described "Add" or "Delete" whose bounds overlap the
        // card's. single() fails the test if no toggle, or more than one, overlaps that card.
        return Touch.all(screen) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == "Add" || it == "Delete" } == true &&
            n.boundsInRoot.overlaps(card.boundsInRoot) }.single()
    }

    /**
     * Reads the raw persisted home bookmark list. The "" default means a missing key reads as
     * empty text rather than null.
     */
    private fun stored() = DataCacheUtils.readStringData(DataCacheUtils.homeBookmarkDataListKey, "")

    /**
     * Polls the stored string every 50 ms for up to 10 s. The final assert passes the stored text
     * as its message, so a timeout shows what was actually saved.
     */
    private fun waitStored(done: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done(stored()) && System.currentTimeMillis() < end) Touch.settle(50)
        assertTrue(stored(), done(stored()))
    }

    @Test
    fun storeShowsCategoriesFollowsChipsAndScrollOpensSitesAndTogglesThemOnTheHomeGrid() {
        // The store is reached the way a user reaches it: the main screen's tile is pressed and
        // the activity it tried to start is recorded, not launched directly.
        val main = StartPath.runToMain()
        var intent: Intent? = null
        main.onActivity {
            Touch.waitFor(it, "eBay")
            Touch.press(it, match = Touch.iconOf(""))
            // Robolectric only records the started intent, so the store is launched by hand from
            // it on the next line; intent!! fails here if the press started nothing.
            intent = shadowOf(it).nextStartedActivity
        }
        ActivityScenario.launch<BookMarksStoreActivity>(intent!!).onActivity { screen ->
            Touch.waitFor(screen, "Instagram")
            // The same ViewModel instance the screen uses, so its searchQueryState reflects which
            // chip the scroll position selected.
            val model = ViewModelProvider(screen)[BookMarksStoreViewModel::class.java]
            assertTrue(StartPath.texts(screen).containsAll(listOf("Social", "Video", "News", "Health", "Facebook")))
            // Facebook is on the home grid already, Instagram is not.
            assertEquals("Delete", toggle(screen, "Facebook").config[SemanticsProperties.ContentDescription].single())
            assertEquals("Add", toggle(screen, "Instagram").config[SemanticsProperties.ContentDescription].single())

            // A chip scrolls the list to its section; scrolling the list moves the chip.
            StartPath.clickText(screen, "Health")
            Touch.waitFor(screen, "WebMD")
            // Exactly one vertically scrollable node is expected (the site list). Scrolling it to
            // item 5 must move the selected chip, and the test expects "Music" there.
            Touch.all(screen) { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.single()
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(5)
            Touch.settle(300)
            assertEquals("Music", model.searchQueryState.value)
            // Scrolling back to the top brings Instagram on screen again for the taps below.
            Touch.all(screen) { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.single()
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
            Touch.waitFor(screen, "Instagram")

            StartPath.clickText(screen, "Instagram")
            // Tapping a site card opens the browser screen with the site's URL as the intent data.
            val browser = shadowOf(screen).nextStartedActivity
            assertEquals(QuickBrowserActivity::class.java.name, browser.component?.className)
            assertEquals("https://www.instagram.com", browser.dataString)

            // Adding Instagram must persist it, and in the stored string its URL must come before
            // the first "direction":-1 text. waitStored guarantees the URL is present, so indexOf
            // cannot be -1 on the left.
            toggle(screen, "Instagram").config[SemanticsActions.OnClick].action!!.invoke()
            waitStored { "instagram" in it }
            assertTrue(stored().indexOf("https://www.instagram.com") < stored().indexOf("\"direction\":-1"))
            // Gives the toast and the recomposed toggle time to appear before they are checked.
            Touch.settle(200)
            assertEquals(screen.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())
            assertEquals("Delete", toggle(screen, "Instagram").config[SemanticsProperties.ContentDescription].single())
            toggle(screen, "Facebook").config[SemanticsActions.OnClick].action!!.invoke()
            // Removing Facebook is confirmed in storage first; only then is its toggle expected to
            // read "Add".
            waitStored { "facebook" !in it }
            Touch.settle(200)
            assertEquals("Add", toggle(screen, "Facebook").config[SemanticsProperties.ContentDescription].single())
        }
        // Back on the home tab, the grid shows the change.
        main.moveToState(Lifecycle.State.STARTED)
        main.moveToState(Lifecycle.State.RESUMED)
        main.onActivity {
            Touch.waitFor(it, "Instagram")
            assertFalse("Facebook" in StartPath.texts(it))
        }
    }
}

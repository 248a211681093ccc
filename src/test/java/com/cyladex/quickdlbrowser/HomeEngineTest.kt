/*
 * Tests the home tab's search engine. Picking the bgBind option in the logo's dialog sets Bing and
 * stores its ordinal under "engine_key". A rerun of onCreate must restore it, and the search hint
 * must open SearchInputActivity for a result.
 */
package com.cyladex.quickdlbrowser

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.EngineHolder
import com.cyladex.quickdlbrowser.browser.SearchInputActivity
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Own sandbox: the app keeps process-wide state (one DataStore, ad managers) that a start run needs fresh.
@Config(instrumentedPackages = ["test.sandbox.homeengine"])
@RunWith(AndroidJUnit4::class)
class HomeEngineTest {
    @Test
    fun enginePickedInTheDialogIsStoredAndReadBackAtNextStartAndSearchBarOpensInput() {
        StartPath.runToMain().onActivity { main ->
            // The engine logo is the first clickable image (empty description) on the home tab.
            check(clickFirstImage(main.window.decorView)) { "no engine logo" }
            StartPath.idle(200)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.bgBind)!!.performClick()
            dialog.findViewById<View>(R.id.btnOK)!!.performClick()
            assertEquals(Engine.BING, EngineHolder.currentEngine)
            val end = System.currentTimeMillis() + 5_000
            // Polls with Thread.sleep alone, not the looper, for up to 5 s; the -1 default never
            // matches an ordinal.
            while (DataCacheUtils.readIntData(-1, "engine_key") != Engine.BING.ordinal && System.currentTimeMillis() < end) Thread.sleep(50)

            // Next start: the process-wide choice is gone, AppEF reads it back from "engine_key".
            EngineHolder.setCurrentEngine(Engine.GOOGLE)
            // Rerunning the application's onCreate must overwrite the GOOGLE value just set with
            // the stored BING.
            ApplicationProvider.getApplicationContext<Application>().onCreate()
            assertEquals(Engine.BING, EngineHolder.currentEngine)

            StartPath.clickText(main, main.getString(R.string.search_hint))
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(SearchInputActivity::class.java.name, started.intent.component?.className)
            // The search bar must use startActivityForResult with request code 10001.
            assertEquals(10001, started.requestCode)
        }
    }

    /**
     * Searches the view tree depth first and, at each Compose root, searches its semantics tree,
     * stopping at the first hit.
     */
    private fun clickFirstImage(v: View): Boolean {
        if (v is ViewRootForTest && click(v.semanticsOwner.rootSemanticsNode)) return true
        return v is ViewGroup && (0 until v.childCount).any { clickFirstImage(v.getChildAt(it)) }
    }

    private fun click(n: SemanticsNode): Boolean {
        val onClick = n.config.getOrNull(SemanticsActions.OnClick)
        // Matches only a clickable node whose content description is exactly one empty string; a
        // null description or any text does not qualify.
        if (onClick != null && n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("")) {
            onClick.action?.invoke()
            return true
        }
        // Children are tried in order and any() stops at the first success, so only one node is
        // clicked.
        return n.children.any { click(it) }
    }
}

package com.cyladex.quickdlbrowser.videodown

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.page.FileProviderRoots
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

/** The video screen as a user reaches it, and the touches a user gives it. */
object VideoScreen {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Start -> home tile "Video download" -> the activity the tile starts. */
    fun open(): ActivityScenario<VideoDownLoadActivity> {
        StartPath.runToMain().onActivity { main ->
            check(waitUntil { nodes(unmerged = true) { it.text("Video download") }.isNotEmpty() }) { "${StartPath.texts(main)}" }
            tap(main, nodes(unmerged = true) { it.text("Video download") }.first())
        }
        val next = StartPath.waitForStart(app, VideoDownLoadActivity::class.java.name)
        return ActivityScenario.launch<VideoDownLoadActivity>(next).also { StartPath.idle(1000) }
    }

    fun SemanticsNode.text(t: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true

    /** Nodes of every window (the activity's, sheets', dialogs'), deepest first; [unmerged] for a tap's target. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(unmerged: Boolean = false, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun collect(n: SemanticsNode) {
            n.children.forEach { collect(it) }
            if (match(n)) out += n
        }
        fun find(v: View) {
            // Compose lays new content out when drawn; Robolectric draws nothing, so lay it out here.
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewRootForTest) collect(v.semanticsOwner.run { if (unmerged) unmergedRootSemanticsNode else rootSemanticsNode })
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        ReflectionHelpers.getField<List<View>>(global, "mViews").toList().forEach { find(it) }
        return out
    }

    fun clickables(text: String? = null, desc: String? = null) = nodes {
        it.config.getOrNull(SemanticsActions.OnClick) != null && (text == null || it.text(text)) &&
            (desc == null || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true)
    }

    fun click(text: String? = null, desc: String? = null) =
        click(clickables(text, desc).firstOrNull() ?: error("no clickable ${text ?: desc} in ${texts()}"))

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartPath.idle(300)
    }

    /** Clicks the button on the right of the first text field, in its row (its search icon). */
    fun clickBesideField() {
        val field = nodes { it.config.getOrNull(SemanticsActions.SetText) != null }.first().boundsInWindow
        click(clickables().first { it.boundsInWindow.center.y in field.top..field.bottom && it.boundsInWindow.left >= field.right - 1 })
    }

    /** Types into the [index]th text field on screen. */
    fun type(text: String, index: Int = 0) {
        val field = nodes { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StartPath.idle(300)
    }

    fun texts(): List<String> = nodes { true }.flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** A finger's tap at the node's centre (for pointerInput gestures, which semantics cannot click). */
    fun tap(activity: Activity, node: SemanticsNode) {
        val root = activity.window.decorView
        val c = node.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, it, c.x, c.y, 0))
        }
    }

    /**
     * Storage as on a device: the app's external files folder (the video folder's parent) inside
     * external storage, the FileProvider's root; its cached roots are forgotten.
     */
    fun deviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null)!!.toPath().parent.parent.parent)
        FileProviderRoots.forget()
    }

    /** Waits (main looper running) until [done] holds. */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) StartPath.idle(100)
        return done()
    }
}

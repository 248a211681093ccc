package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyladex.quickdlbrowser.MainActivity
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The file screens as a user reaches them: start -> main -> bottom bar "Files" -> a card or row. */
object FileScreens {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val root: File get() = Environment.getExternalStorageDirectory()

    fun write(path: String, size: Int, fill: Byte = 0, modified: Long = 0) = File(root, path).apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(size) { fill }); if (modified > 0) setLastModified(modified)
    }

    fun waitFor(ms: Long = 10_000, what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!what()) { if (System.currentTimeMillis() > end) return false; settle(50); Thread.sleep(10) }
        return true
    }

    /**
     * Runs the main looper for ms, then the measure-and-layout pass of each Compose window (the
     * test hook ViewRootForTest offers; Robolectric runs no window traversal after the first), so
     * lazy lists compose the rows that arrived.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun settle(ms: Long) {
        StartPath.idle(ms)
        composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** Robolectric's device lists no external storage volume (a phone has one): it is added before the start. */
    fun openFilesTab(): ActivityScenario<MainActivity> {
        ShadowEnvironment.addExternalDir("emulated0")
        val main = StartPath.runToMain()
        main.onActivity { current = it; StartPath.clickText(it, it.getString(R.string.txt_file)); StartPath.idle(1500) }
        return main
    }

    /** An app that takes ACTION_SEND of any type, as a phone has (the share steps check for one). */
    fun installShareTarget() {
        val target = android.content.ComponentName("com.example.share", "com.example.share.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target,
            android.content.IntentFilter(android.content.Intent.ACTION_SEND).apply { addDataType("*/*"); addCategory(android.content.Intent.CATEGORY_DEFAULT) })
    }

    /** Taps text (in any window of the app) on the screen and launches the activity that the tap started. */
    fun <A : Activity> tapInto(screen: ActivityScenario<*>, text: String, ms: Long = 10_000): ActivityScenario<A> {
        var next: android.content.Intent? = null
        screen.onActivity { from ->
            tap(text)
            check(waitFor(ms) { next = shadowOf(from).nextStartedActivity; next != null }) { "\"$text\" started nothing" }
        }
        return ActivityScenario.launch<A>(next!!).also { it.onActivity { a -> current = a }; settle(1000) }
    }

    /** Every window's root view: activities, dialogs, sheets, popups. */
    fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").run {
        val global = getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
            .filter { it.isShown && activityOf(it.context).let { a -> a == null || a == current } }.toList()
    }

    /** The screen in front: the last one this object opened (Robolectric leaves the ones behind it drawn). */
    private var current: Activity? = null

    /** A window's activity; a DecorContext keeps it apart from its base (the application). */
    private fun activityOf(c: android.content.Context?): Activity? = when {
        c is Activity -> c
        c?.javaClass?.simpleName == "DecorContext" -> activityOf((c.javaClass.getDeclaredField("mContext")
            .apply { isAccessible = true }.get(c) as java.lang.ref.WeakReference<*>).get() as android.content.Context?)
        else -> (c as? android.content.ContextWrapper)?.baseContext?.let(::activityOf)
    }

    private fun composeRoots(): List<ViewRootForTest> = mutableListOf<ViewRootForTest>().also { out ->
        fun find(v: View) { if (v is ViewRootForTest) out += v; if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        windows().forEach(::find)
    }

    private fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { out ->
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        composeRoots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** Texts on screen, in every window. */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
        windows().flatMap { w -> mutableListOf<String>().also { out ->
            fun walk(v: View) { if (v is android.widget.TextView && v.isShown && v.text.isNotEmpty()) out += v.text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(w) } }

    /** Clicks the clickable node that shows text (or has it as content description); the last one drawn wins. */
    fun tap(text: String, index: Int = 0) {
        val hits = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says(text) }
        check(hits.size > index) { "no clickable \"$text\" in ${texts()}" }
        hits[index].config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    /** Content descriptions on screen (images), in every window. */
    fun descriptions(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun SemanticsNode.plain() = config.getOrNull(SemanticsActions.OnClick) != null &&
        config.getOrNull(SemanticsProperties.Text).orEmpty().all { it.text.isEmpty() } &&
        config.getOrNull(SemanticsProperties.ContentDescription) == null

    /** Clicks the index-th clickable node that shows neither text nor description (an icon button, a check box). */
    fun tapNoText(index: Int) {
        nodes().filter { it.plain() }[index].config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    /** Clicks every icon button (the check boxes) below the node that shows text. */
    fun tapAllBelow(text: String) {
        val top = nodes().first { it.says(text) }.boundsInRoot.bottom
        nodes().filter { it.plain() && it.boundsInRoot.center.y > top }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke(); settle(100) }
    }

    /** Clicks the icon button (a check box) on the same line as text. */
    fun tapBeside(text: String) {
        val line = nodes().first { it.says(text) }.boundsInRoot
        nodes().first { it.plain() && it.boundsInRoot.center.y in line.top..line.bottom }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    /** A finger held on the node that shows text, for pointer-input rows that have no semantics action. */
    fun longPress(text: String) = touch(text, 1000)

    /** A finger tap on the node that shows text (pointer-input rows). */
    fun touch(text: String, holdMs: Long = 50) {
        check(waitFor { composeRoots().any { r -> nodesOf(r).any { it.says(text) } } }) { "no \"$text\" in ${texts()}" } // a reload may be under way
        val root = composeRoots().first { r -> nodesOf(r).any { it.says(text) } }
        val node = nodesOf(root).first { it.says(text) }
        val c = node.boundsInRoot.center
        val view = root as View
        val down = SystemClock.uptimeMillis()
        fun event(action: Int, time: Long) = MotionEvent.obtain(down, time, action, 1,
            arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }),
            arrayOf(MotionEvent.PointerCoords().apply { x = c.x; y = c.y; pressure = 1f; size = 1f }),
            0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, down))
        // The long-press timeout runs on a real-time clock (the UI dispatcher has no delay of its own).
        val end = System.currentTimeMillis() + holdMs
        do { settle(20); Thread.sleep(20) } while (System.currentTimeMillis() < end)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, SystemClock.uptimeMillis()))
        settle(400)
    }

    private fun nodesOf(r: ViewRootForTest) = mutableListOf<SemanticsNode>().also { out ->
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(r.semanticsOwner.unmergedRootSemanticsNode)
    }
}

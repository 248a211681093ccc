package com.cyladex.quickdlbrowser

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Compose content as a user meets it: nodes found on screen, and finger gestures for what reacts to pointer input. */
object Touch {
    private fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    private fun find(n: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(n)) n else n.children.firstNotNullOfOrNull { find(it, match) }

    /**
     * Robolectric draws no frames, and Compose lays out changed content when drawn: lay out every
     * compose root as the test rule does, so that lazy items are composed and have bounds.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layout(window: View) = roots(window).forEach { it.measureAndLayoutForTest() }

    fun layout(activity: Activity) = layout(activity.window.decorView)

    /** Runs the main looper until the text is on screen. */
    fun waitFor(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            layout(activity)
            if (text in StartPath.texts(activity)) return
            StartPath.idle(100)
        }
        error("\"$text\" is not on screen: ${StartPath.texts(activity)}")
    }

    /** The compose root and the centre of the first node (depth first) that matches. */
    fun locate(activity: Activity, match: (SemanticsNode) -> Boolean): Pair<View, Offset> {
        layout(activity)
        for (root in roots(activity.window.decorView)) {
            val n = find(root.semanticsOwner.unmergedRootSemanticsNode, match) ?: continue
            return root.view to n.boundsInRoot.center
        }
        error("no such node on screen: ${StartPath.texts(activity)}")
    }

    /** Every node that matches, in tree order. */
    fun all(activity: Activity, match: (SemanticsNode) -> Boolean) = all(activity.window.decorView, match)

    /** Every node that matches under a window's view (an activity's or a dialog's), in tree order. */
    fun all(window: View, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        layout(window)
        fun walk(n: SemanticsNode): List<SemanticsNode> = (if (match(n)) listOf(n) else emptyList()) + n.children.flatMap { walk(it) }
        return roots(window).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the innermost (last) clickable node that holds a matching node, under a window's view. */
    fun click(window: View, match: (SemanticsNode) -> Boolean) {
        fun holds(n: SemanticsNode): Boolean = match(n) || n.children.any { holds(it) }
        all(window) { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }.last()
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartPath.idle(100)
    }

    /** A home tile's icon: the node above the tile's label, within the same tile. */
    fun iconOf(label: String): (SemanticsNode) -> Boolean =
        { n -> described("Reorder")(n) && n.parent?.children?.any { text(label)(it) } == true }

    fun text(t: String): (SemanticsNode) -> Boolean =
        { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }

    fun described(d: String): (SemanticsNode) -> Boolean =
        { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(d) == true }

    /** Gesture timeouts (long press, double tap) run on a real-time delay: wait in real time too. */
    fun settle(ms: Long) = repeat((ms / 50).toInt()) { Thread.sleep(50); StartPath.idle(50) }

    private fun send(view: View, down: Long, action: Int, at: Offset) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    /** Presses, holds holdMs, lets go; then waits out the double-tap window so a tap is reported. */
    fun press(activity: Activity, holdMs: Long = 0, match: (SemanticsNode) -> Boolean) {
        val (view, at) = locate(activity, match)
        val down = SystemClock.uptimeMillis()
        send(view, down, MotionEvent.ACTION_DOWN, at)
        settle(holdMs)
        send(view, down, MotionEvent.ACTION_UP, at)
        settle(600)
    }

    /** Long-presses the first node, then drags it in small steps onto the second. */
    fun drag(activity: Activity, from: (SemanticsNode) -> Boolean, to: (SemanticsNode) -> Boolean) {
        val (view, start) = locate(activity, from)
        val end = locate(activity, to).second
        val down = SystemClock.uptimeMillis()
        send(view, down, MotionEvent.ACTION_DOWN, start)
        settle(800)
        for (i in 1..20) {
            send(view, down, MotionEvent.ACTION_MOVE, start + (end - start) * (i / 20f))
            settle(50)
            layout(activity)
        }
        settle(300)
        send(view, down, MotionEvent.ACTION_UP, end)
        settle(500)
    }
}

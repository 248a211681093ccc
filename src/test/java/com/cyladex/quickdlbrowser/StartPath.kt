/*
 * Test helper that performs the app's real start and reads or clicks on-screen text. runToMain
 * launches the launcher intent, taps consent if shown, and polls the started-activity queue for
 * MainActivity's intent, which it launches itself. texts and clickText walk the view tree and each
 * Compose semantics tree, and all waits advance the paused main looper.
 */
package com.cyladex.quickdlbrowser

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start as Android runs it: the manifest's launcher activity, the first-run consent tap,
 * the splash running on the main looper until it starts MainActivity, which is then launched.
 */
object StartPath {
    /**
     * Advances the main looper's clock by ms, running whatever falls due, without real sleeping.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun runToMain(extras: Map<String, Int> = emptyMap(), closeSplash: Boolean = false): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras.forEach { (k, v) -> launch.putExtra(k, v) }
        val splash = ActivityScenario.launch<Activity>(launch)
        idle(500)
        // The consent button is tapped only when its text is on screen, so runs that show no
        // prompt skip the tap.
        splash.onActivity { if (it.getString(R.string.start) in texts(it)) clickText(it, it.getString(R.string.start)) }
        val next = waitForStart(app, MainActivity::class.java.name)
        // The splash has finished itself; Android then destroys it, Robolectric leaves it resumed (closeSplash).
        return ActivityScenario.launch<MainActivity>(next).also { if (closeSplash) splash.close(); idle(2000) }
    }

    /**
     * Drains started intents in steps of 100 ms of looper time, for up to 60 s of real time.
     * Intents for other activities are consumed and dropped, and a timeout throws.
     */
    fun waitForStart(app: Application, className: String): Intent {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            idle(100)
            // On null, continue keeps idling; each nextStartedActivity call removes the intent it
            // returns.
            val next = shadowOf(app).nextStartedActivity ?: continue
            if (next.component?.className == className) return next
        }
        error("$className was not started")
    }

    /** Texts on screen: TextViews and the merged Compose semantics of every ComposeView. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The same for another window's root view (a dialog's decor view). */
    fun texts(root: View): List<String> = mutableListOf<String>().also { walk(root, it) }

    private fun walk(v: View, out: MutableList<String>) {
        if (v is ViewRootForTest) collect(v.semanticsOwner.rootSemanticsNode, out)
        // Hidden or empty TextViews are left out, while a Compose node contributes every Text
        // entry it has with no visibility check.
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), out)
    }

    private fun collect(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach { collect(it, out) }
    }

    fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

    /**
     * First collects every Compose root under root, then clicks the first clickable node, depth
     * first, whose Text includes exactly text. Matching uses merged semantics, so a button's label
     * counts.
     */
    fun clickText(root: View, text: String) {
        val roots = mutableListOf<ViewRootForTest>()
        fun find(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root)
        fun click(n: SemanticsNode): Boolean {
            val onClick = n.config.getOrNull(SemanticsActions.OnClick)
            if (onClick != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
                onClick.action?.invoke()
                return true
            }
            return n.children.any { click(it) }
        }
        // Throws when no root has such a node; otherwise idles 100 ms for the click's effects.
        check(roots.any { click(it.semanticsOwner.rootSemanticsNode) }) { "no clickable \"$text\"" }
        idle(100)
    }
}

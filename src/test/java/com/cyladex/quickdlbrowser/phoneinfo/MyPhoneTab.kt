package com.cyladex.quickdlbrowser.phoneinfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import org.robolectric.shadows.ShadowEnvironment

/** The bottom bar's "My phone" tab of MainActivity, tapped as a user does. */
object MyPhoneTab {
    fun open(main: Activity) {
        // the pager passes the Files tab, whose storage-manager check needs an external volume
        ShadowEnvironment.addExternalDir("sdcard")
        StartPath.clickText(main, main.getString(R.string.txt_myphone))
        StartPath.idle(1000)
    }

    /** The gear: the tab's one clickable image without text. */
    fun clickGear(main: Activity) {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun gear(n: SemanticsNode): SemanticsNode? =
            n.takeIf {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.width > 0
            } ?: n.children.firstNotNullOfOrNull { gear(it) }
        gear(root(main.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartPath.idle(100)
    }
}

/*
 * Collapses an expandable section: the animation target drops to false at once, and a follow-up is
 * then scheduled on the main thread.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.MutableTransitionState
import app.ui.expand.ResetExpandedStates
import kotlin.jvm.internal.Ref

/** CollapseDelayed — targetState=false; posts RefreshRunnable after 100 ms. */
class CollapseDelayed(
    private val expandedStates: MutableTransitionState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedStates.targetState = false
        // The state is wrapped in a Ref.ObjectRef and passed to ResetExpandedStates with 1; the
        // main-looper Handler runs it 100 ms after the collapse starts.
        Handler(Looper.getMainLooper()).postDelayed(ResetExpandedStates(Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = expandedStates }, 1), 100L)
    }
}

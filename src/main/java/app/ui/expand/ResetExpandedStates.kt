/*
 * Collapses an expand transition held in a Ref and sets the shared dialogVisible flag to false,
 * run as a deferred task.
 */
package app.ui.expand

import androidx.compose.animation.core.MutableTransitionState
import com.cyladex.quickdlbrowser.ui.dialogVisible
import kotlin.jvm.internal.Ref

class ResetExpandedStates(
    val expandedStates: Ref.ObjectRef<*>,
    val caseIndex: Int,
) : Runnable {
    override fun run() {
        // Both branches do the same thing, so caseIndex has no effect. Setting targetState
        // animates toward collapsed, and a non-MutableTransitionState element throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                val state = expandedStates.element as MutableTransitionState<Boolean>
                state.targetState = false
                dialogVisible.value = false
            }
            else -> {
                val state = expandedStates.element as MutableTransitionState<Boolean>
                state.targetState = false
                dialogVisible.value = false
            }
        }
    }
}

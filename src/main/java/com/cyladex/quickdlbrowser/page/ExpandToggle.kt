/*
 * Points the expand animation at the opposite of the shared dialogVisible flag.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.animation.core.MutableTransitionState
import com.cyladex.quickdlbrowser.ui.dialogVisible

/** ExpandToggle — sets expandedStates.targetState to !dialogVisible.value. */
class ExpandToggle(
    private val expandedStates: MutableTransitionState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The target comes from dialogVisible rather than expandedStates, so a visible dialog
        // collapses the section.
        val prevState = dialogVisible.value
        expandedStates.targetState = !prevState
    }
}

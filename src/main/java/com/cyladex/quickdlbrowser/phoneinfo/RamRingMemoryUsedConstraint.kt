/*
 * Places the used-memory value just left of the used label: its end links to memoryUsed's start
 * and its bottom to the parent bottom.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RamRingMemoryUsedConstraint(private val memoryUsed: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            end.linkTo(memoryUsed.start)
            bottom.linkTo(parent.bottom)
        }
    }
}

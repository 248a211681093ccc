/*
 * Centers the percentage text in the ring: start and end link to circleProgress and top and bottom
 * to the parent, so it sits at the ring's horizontal middle.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RamRingCircleTextConstraint(private val circleProgress: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            start.linkTo(circleProgress.start)
            end.linkTo(circleProgress.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

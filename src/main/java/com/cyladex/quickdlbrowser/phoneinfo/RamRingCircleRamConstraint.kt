/*
 * Centers the used/total memory text horizontally under the ring by linking its start and end to
 * circleProgress, and places its top at the bottom of the ramPrecent text.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RamRingCircleRamConstraint(
    private val circleProgress: ConstrainedLayoutReference,
    private val ramPrecent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            start.linkTo(circleProgress.start)
            end.linkTo(circleProgress.end)
            top.linkTo(ramPrecent.bottom)
        }
    }
}

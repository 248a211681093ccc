/*
 * Places the free-memory value text just left of its label: its end links to the start of
 * availabled and its bottom to the parent bottom.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RamRingAvailableConstraint(private val availabled: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            end.linkTo(availabled.start)
            bottom.linkTo(parent.bottom)
        }
    }
}

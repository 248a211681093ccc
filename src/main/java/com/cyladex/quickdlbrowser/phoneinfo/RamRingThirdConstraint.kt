/*
 * Centers the curve box horizontally by linking its start and end to the parent, and pins its top
 * to the parent top.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope

internal object RamRingThirdConstraint : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

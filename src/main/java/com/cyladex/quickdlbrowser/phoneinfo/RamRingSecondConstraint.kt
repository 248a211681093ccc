/*
 * Pins the ring gauge to the parent's start and links its top and bottom to the parent, which
 * centers it vertically.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope

internal object RamRingSecondConstraint : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}

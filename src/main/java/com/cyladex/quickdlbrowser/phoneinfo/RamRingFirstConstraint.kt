/*
 * Links only the ring block's top to the parent top, leaving its horizontal position
 * unconstrained.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope

internal object RamRingFirstConstraint : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            top.linkTo(parent.top)
        }
    }
}

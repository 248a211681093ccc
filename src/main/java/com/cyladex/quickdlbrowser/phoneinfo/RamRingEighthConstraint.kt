/*
 * Pins the available label to the parent's bottom-end corner; the free value text is placed
 * against its start.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope

internal object RamRingEighthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}

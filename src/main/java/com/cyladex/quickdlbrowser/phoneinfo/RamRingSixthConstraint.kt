/*
 * Pins the used label to the parent's bottom-end corner; its bottom padding keeps it above the
 * available row.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.constraintlayout.compose.ConstrainScope

internal object RamRingSixthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(chart: ConstrainScope) {
        with(chart) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}

/*
 * Constraint block that pins a composable's top and end edges to the parent's top-end corner.
 */
package com.cyladex.quickdlbrowser.page

import androidx.constraintlayout.compose.ConstrainScope

object TopStorageTopEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        with(it) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}

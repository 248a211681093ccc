/*
 * Constraint block for constrainAs that pins a composable's bottom and end to the parent's
 * bottom-end corner.
 */
package com.cyladex.quickdlbrowser.page

import androidx.constraintlayout.compose.ConstrainScope

object TopStorageBottomEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        with(it) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}

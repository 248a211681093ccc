/*
 * Constraint block that pins a composable's top and start edges to the parent's top-start corner.
 */
package com.cyladex.quickdlbrowser.page

import androidx.constraintlayout.compose.ConstrainScope

object TopStorageStartTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        with(it) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}

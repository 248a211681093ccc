/*
 * Constraint block that places a composable directly below the given capacity reference, with its
 * start aligned to the parent's start.
 */
package com.cyladex.quickdlbrowser.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopStorageCapacityConstraint internal constructor(private val capacity: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        with(it) {
            top.linkTo(capacity.bottom)
            start.linkTo(parent.start)
        }
    }
}

/*
 * Constraint block that places a composable at the parent's top, with its start edge right after
 * the end of the given iconHome reference.
 */
package com.cyladex.quickdlbrowser.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopStorageIconHomeConstraint internal constructor(private val iconHome: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        with(it) {
            top.linkTo(parent.top)
            start.linkTo(iconHome.end)
        }
    }
}

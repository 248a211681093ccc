/*
 * A no-argument callback that does nothing, for places that need a Unit action.
 */
package com.cyladex.quickdlbrowser.videodown

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}

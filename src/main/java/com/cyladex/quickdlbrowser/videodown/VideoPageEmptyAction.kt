/*
 * A shared callback that does nothing, for places that need a () -> Unit.
 */
package com.cyladex.quickdlbrowser.videodown

object VideoPageEmptyAction : () -> Unit {
    override fun invoke() {}
}

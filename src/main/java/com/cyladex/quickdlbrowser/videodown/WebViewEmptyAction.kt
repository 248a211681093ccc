/*
 * A no-argument callback that does nothing when invoked.
 */
package com.cyladex.quickdlbrowser.videodown

object WebViewEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}

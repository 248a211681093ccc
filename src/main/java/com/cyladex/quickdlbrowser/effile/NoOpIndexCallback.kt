/*
 * Shared singleton callback that takes an index and does nothing with it.
 */
package com.cyladex.quickdlbrowser.effile

object NoOpIndexCallback : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
    }
}

/*
 * Selection callback that ignores both the selected flag and the index.
 */
package com.cyladex.quickdlbrowser.page

internal object NoOpSelection : (Boolean, Int) -> Unit {
    override fun invoke(selected: Boolean, index: Int) {
        // No-op
    }
}

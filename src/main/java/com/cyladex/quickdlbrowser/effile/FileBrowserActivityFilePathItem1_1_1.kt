/*
 * Turns content into a no-argument handler that calls it with the captured index.
 */
package com.cyladex.quickdlbrowser.effile

class FileBrowserActivityFilePathItem1_1_1(
    private val content: Function1<Int, Unit>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        content(index)
    }

}

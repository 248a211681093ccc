/*
 * Turns click into a no-argument handler that calls it with the captured i.
 */
package com.cyladex.quickdlbrowser.effile

class FileBrowserActivityItemSort1_1(
    private val click: Function1<Int, Unit>,
    private val i: Int
) : () -> Unit {
    override fun invoke() {
        click(i)
    }

}

/*
 * Adapts a (Boolean, Int) callback to Function2, passing both arguments through unchanged and in
 * order.
 */
package com.cyladex.quickdlbrowser.ui

internal class ExpandableItemCheckLambda(
    private val checkClick: (Boolean, Int) -> Unit
) : Function2<Boolean, Int, Unit> {
    override operator fun invoke(p1: Boolean, p2: Int) {
        checkClick(p1, p2)
    }
}

/*
 * Adapts content to a (String) -> Unit callback, running content on each call.
 */
package com.cyladex.quickdlbrowser.page

class OperatorListForLarge1_7_1_1(private val content: () -> Unit) :
    (String) -> Unit {
    override fun invoke(newName: String) {
        content()
    }
}

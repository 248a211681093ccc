/*
 * A single shared action whose invoke does nothing.
 */
package com.cyladex.quickdlbrowser.page

object OperatorListForLarge5 : () -> Unit {
    override fun invoke() {
    }
}

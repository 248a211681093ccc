/*
 * A no-argument action whose invoke does nothing when called.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

object StartSuggestionDialogAction : () -> Unit {
    override fun invoke() {}
}

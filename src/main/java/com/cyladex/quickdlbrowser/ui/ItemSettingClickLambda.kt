/*
 * Wraps a no-argument action as a Function0 that just runs it.
 */
package com.cyladex.quickdlbrowser.ui

internal class ItemSettingClickLambda(
    private val function: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        function()
    }
}

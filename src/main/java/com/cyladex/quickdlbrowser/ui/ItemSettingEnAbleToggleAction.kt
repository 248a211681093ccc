/*
 * Deferred callback that passes the inverse of the captured flag to function.
 */
package com.cyladex.quickdlbrowser.ui

class ItemSettingEnAbleToggleAction(
    private val function: (Boolean) -> Unit,
    private val isShowStabilityEnable: Boolean
) : () -> Unit {
    override fun invoke() {
        function(isShowStabilityEnable.not())
    }
}

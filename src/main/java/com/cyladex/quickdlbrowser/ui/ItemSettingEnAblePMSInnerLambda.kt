/*
 * Callback given to requestNotificationPermission; each call reports false.
 */
package com.cyladex.quickdlbrowser.ui

internal class ItemSettingEnAblePMSInnerLambda(
    private val function: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        function.invoke(false)
    }
}

/*
 * Invokable wrapper that calls the activity's ItemSettingEnAble composable with the values it
 * stored at construction.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

internal class ItemSettingEnAbleContentLambda(
    private val activity: SettingsActivity,
    private val icon: Int,
    private val text: String,
    private val isShowStabilityEnable: Boolean,
    private val function: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The callback is passed before the flag here, the reverse of this class's constructor
        // order.
        activity.ItemSettingEnAble(
            icon,
            text,
            function,
            isShowStabilityEnable,
        )
    }
}

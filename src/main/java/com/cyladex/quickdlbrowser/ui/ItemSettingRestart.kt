/*
 * Replays an ItemSetting call with a fixed icon, title and click handler whenever it is invoked.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class ItemSettingRestart(
    private val icon: Int,
    private val title: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ItemSetting(icon, title, onClick)
    }
}

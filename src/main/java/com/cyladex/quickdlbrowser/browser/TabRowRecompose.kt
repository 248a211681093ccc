/*
 * When invoked, passes the current tab, the tab labels and the selection callback to the
 * activity's TabRow composable.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

class TabRowRecompose(
    val activity: BookMarksActivity,
    val currentTab: Int,
    val onTabSelected: (Int) -> Unit,
    val tabs: List<String>
) {
    @Composable
    operator fun invoke(){
        activity.TabRow(
            currentTab = currentTab,
            onTabSelected = onTabSelected,
            tabs = tabs
        )
    }
}

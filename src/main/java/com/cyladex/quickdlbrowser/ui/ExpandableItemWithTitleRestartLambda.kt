/*
 * Stores the arguments of one title-only ExpandableItem call so invoking it repeats that call,
 * with no item, index or check callback.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ExpandableItemWithTitleRestartLambda(
    private val title: String,
    private val modifier: Modifier,
    private val endText: String?,
    private val isShowSubItem: Boolean,
    private val subItemStartPadding: Int,
    private val subItem: @Composable () -> Unit,
    private val invokeClick: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke() {
        // A null endText is passed on as an empty string.
        ExpandableItem(
            title, modifier, endText ?: "", isShowSubItem,
            subItemStartPadding, subItem, invokeClick
        )
    }
}

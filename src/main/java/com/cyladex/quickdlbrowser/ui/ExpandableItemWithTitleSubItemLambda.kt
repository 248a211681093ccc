/*
 * Places the sub-item content of a title-only expandable item in a Column whose invoke signature
 * matches an AnimatedVisibility content block.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ExpandableItemWithTitleSubItemLambda(
    private val subItemStartPadding: Int,
    private val subItem: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The Int subItemStartPadding becomes dp, so 8 indents the children by 8.dp, and Top with
        // Start keeps them stacked from the top-start corner.
        Column(modifier = Modifier.padding(start = subItemStartPadding.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = { subItem() })
    }
}

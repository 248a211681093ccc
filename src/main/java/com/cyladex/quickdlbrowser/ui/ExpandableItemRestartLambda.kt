/*
 * Captures every argument of one ExpandableItem call, so invoking the object later draws that item
 * again with the same values.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyladex.quickdlbrowser.bean.FileInfoBean

internal class ExpandableItemRestartLambda(
    private val item: FileInfoBean,
    private val title: String,
    private val modifier: Modifier,
    private val endText: String?,
    private val indexRoot: Int,
    private val isShowSubItem: Boolean,
    private val subItemStartPadding: Int,
    private val subItem: @Composable () -> Unit,
    private val invokeClick: (Boolean) -> Unit,
    private val checkClick: (Boolean, Int) -> Unit
) {

    @Composable
    operator fun invoke() {
        // A null endText is passed as an empty string, and the adapter lambda receives (index,
        // checked) but calls checkClick with them swapped, as (checked, index).
        ExpandableItem(item, title, modifier, endText ?: "", indexRoot, isShowSubItem, subItemStartPadding, subItem, invokeClick, { index, checked -> checkClick(checked, index) })
    }
}

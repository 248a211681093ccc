package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 提供一个无权限的 UI 组件。
 *
 * @param modifier 修饰符 [Modifier]，用于自定义组件的外观和行为，例如尺寸、位置、边距等。
 */
@Composable
private fun NoPmsViewContent(
    modifier: Modifier
) {
    // Passes the modifier unchanged to NoPmsView and takes no other input.
    NoPmsView(modifier)
}

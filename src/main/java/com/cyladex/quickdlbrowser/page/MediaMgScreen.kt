/*
 * Tap handling for a large-file list row. A long press turns on select mode, marks the item
 * checked and adds it to selectedFiles. A plain tap opens the operator dialog only outside select
 * mode, and otherwise does nothing.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel

internal suspend fun PointerInputScope.detectLargeFileTaps(
    homeViewModel: HomeViewModel,
    item:FileInfoBean,
    showOperatorDialog : MutableState<Boolean>
) {
    detectTapGestures(
        onLongPress = { offset ->
            // 长按开始多选
            homeViewModel.isSelectMode.value = true
            item.isChecked = true
            homeViewModel.selectedFiles.add(item)
        },
        onTap = {
            // 单击处理
            if (!homeViewModel.isSelectMode.value) {
                showOperatorDialog.value = true
            }
        }
    )
}

/*
 * Starts tap detection for one row. A long press goes to BrowserFileItemSelectLambda and a plain
 * tap to BrowserFileItemTapLambda, both for the same item. The call suspends for as long as the
 * pointerInput block stays active.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

suspend fun PointerInputScope.detectBrowserFileItemTaps(
    viewModel: MgFileBrowserViewModel,
    item: FileInfoBean,
    showOperatorDialog: MutableState<Boolean>,
) {
    detectTapGestures(onLongPress = BrowserFileItemSelectLambda(viewModel, item),
        onTap = BrowserFileItemTapLambda(viewModel, item, showOperatorDialog))
}

/*
 * Fills a column-scoped sheet with OperatorList for one item. Its dismiss callback clears the
 * dialog flag and is remembered per state object, so recompositions reuse the same callback.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cyladex.quickdlbrowser.bean.MediaStoreData

internal class OperatorSheetContent(
    private val item: MediaStoreData,
    private val showOperatorDialog: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        OperatorList(item, dismiss = remember(showOperatorDialog) { OperatorSheetDismiss(showOperatorDialog) })
    }
}

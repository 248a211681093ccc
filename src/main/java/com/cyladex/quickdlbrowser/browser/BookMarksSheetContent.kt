/*
 * Builds the action menu for the bookmarks bottom sheet, picking its labels from the current tab
 * and drawing each one with renderItemOperation. Each row gets its own BookMarksSheetItemAction,
 * which carries the lists, both view models and the three shared Boolean states.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class BookMarksSheetContent(
    private val currentTabState: androidx.compose.runtime.MutableState<Int>,
    private val activity: BookMarksActivity,
    private val context: android.content.Context,
    private val bookmarks: androidx.compose.runtime.snapshots.SnapshotStateList<com.cyladex.quickdlbrowser.sqldb.StartData>,
    private val viewModel: com.cyladex.quickdlbrowser.browser.QBrowserModel,
    private val homeViewModel: kotlin.jvm.internal.Ref.ObjectRef<com.cyladex.quickdlbrowser.model.HomeViewModel>,
    private val history: androidx.compose.runtime.snapshots.SnapshotStateList<com.cyladex.quickdlbrowser.sqldb.HistoryData>,
    private val showEditDialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val showBottomDeleteState: androidx.compose.runtime.MutableState<Boolean>,
    private val showBottomSheetOperateState: androidx.compose.runtime.MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(binding: androidx.compose.foundation.layout.ColumnScope): Unit {
        // Tab 0 offers Edit and tab 1 does not, so the same index means different labels: index 2
        // is Edit on tab 0 but Add shortcut on tab 1. Any other tab value gives an empty menu.
        val tempListOperate: kotlin.collections.List<String> = when(BookMarksActivity.stateInt(currentTabState)) {
            0 -> listOf("Open", "Delete", "Edit", "Add shortcut", "Add to Home Screen", "Select")
            1 -> listOf("Open", "Delete", "Add shortcut", "Add to Home Screen", "Select")
            else -> listOf()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Passes each label with its position in tempListOperate. A fresh item action is built
            // for each row every time this recomposes.
            tempListOperate.forEachIndexed { index, name ->
                com.cyladex.quickdlbrowser.browser.BookMarksActivity.Companion.renderItemOperation(activity, name, index, com.cyladex.quickdlbrowser.browser.BookMarksSheetItemAction(
                    context, bookmarks, activity, viewModel, homeViewModel, history, currentTabState, showEditDialogState, showBottomDeleteState, showBottomSheetOperateState
                ))
            }
        }
    }
}

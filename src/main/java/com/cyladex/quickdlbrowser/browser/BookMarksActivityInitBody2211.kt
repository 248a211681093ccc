/*
 * Records the chosen position in the activity's select field, then sets the flag that shows the
 * operations bottom sheet.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.MutableState

internal class BookMarksActivityInitBody2211(private val activity: BookMarksActivity, private val showBottomSheetOperate: MutableState<Boolean>) :
    Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        activity.select = index
        showBottomSheetOperate.value = true
    }
}

/*
 * Reports the outcome of a media delete. On success it closes both dialogs, refreshes through
 * content and shows a success toast. On failure it only shows a failure toast and leaves the
 * dialog flags as they are.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.utils.showToast

class OperatorListMediaDeleteResult(
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            showDeleteDialog.value = false
            showInfoDialog.value = false
            content()
            showToast(AppEF.appContext.getString(R.string.delete_success))
        } else {
            showToast(AppEF.appContext.getString(R.string.delete_fail))
        }
    }
}

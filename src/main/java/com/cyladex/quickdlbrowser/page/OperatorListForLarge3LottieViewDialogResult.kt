/*
 * Reports the result of deleteUris. On success it closes both the delete and info dialogs, clears
 * the view model's selection, runs content and shows the delete_success string as a toast. On
 * failure it only toasts delete_fail and leaves the dialogs and the selection as they were.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.model.HomeViewModel
import common.ToastHolder
import kotlin.jvm.internal.Ref
import ui.ComposeNodeHelper

class OperatorListForLarge3LottieViewDialogResult(
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) :
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            showDeleteDialog.value = false
            showInfoDialog.value = false
            // The selection is cleared before content runs, so anything content reads from the
            // view model comes after the clear.
            mViewModel.element.clearSelection()
            content()
            val delSuccess = AppEF.getInstance().getString(R.string.delete_success)
            // drop the toast still on screen before showing the new one
            ToastHolder.currentToast?.cancel()
            // The Handler is built on the main looper, not on the looper of whatever thread
            // delivers this result.
            ComposeNodeHelper.showToast(delSuccess, 1, Handler(Looper.getMainLooper()))
        } else {
            val delFailed = AppEF.getInstance().getString(R.string.delete_fail)
            ToastHolder.currentToast?.cancel()
            ComposeNodeHelper.showToast(delFailed, 1, Handler(Looper.getMainLooper()))
        }
    }
}

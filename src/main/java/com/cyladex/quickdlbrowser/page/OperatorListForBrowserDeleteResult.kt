/*
 * Handles the Boolean outcome of a delete. On success it closes both dialogs, clears the view
 * model's selection and calls content so the caller can refresh; in either case it shows a long
 * toast with a localized success or failure message.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import common.Globals
import toast.ComposeNodeHelper

internal class OperatorListForBrowserDeleteResult(
    private val viewModel: MgFileBrowserViewModel,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) : Function1<Boolean, Unit> {
  override fun invoke(success: Boolean) {
    if (success) {
      showDeleteDialog.value = false
      showInfoDialog.value = false
      viewModel.clearSelection()
      content()
      val toastMessage = AppEF.getAppContext().getString(R.string.delete_success)
      // Any toast still recorded in Globals.lastToast is cancelled first, so an older message does
      // not stay on screen over the new one.
      Globals.lastToast?.cancel()
      ComposeNodeHelper.showToast(
        toastMessage,
        Toast.LENGTH_LONG,
        Handler(Looper.getMainLooper())
      )
    } else {
      val toastMessage = AppEF.getAppContext().getString(R.string.delete_fail)
      Globals.lastToast?.cancel()
      ComposeNodeHelper.showToast(
        toastMessage,
        Toast.LENGTH_LONG,
        Handler(Looper.getMainLooper())
      )
    }
  }
}

/*
 * Starts deletion from the browser list. It hides the confirm dialog by clearing its flag, then
 * shows a Lottie dialog with "clean.json" whose callback, OperatorListForBrowserDeleteDialogShown,
 * carries every value the later delete steps need, including whether a multi-selection is being
 * deleted.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import app.dialog.LottieCallbackDialog

internal class OperatorListForBrowserDeleteDialog(
    private val context: Context,
    private val showDeleteDialog: MutableState<Boolean>,
    private val isMoreDelete: Boolean,
    private val viewModel: MgFileBrowserViewModel,
    private val fileInfoBean: FileInfoBean,
    private val content: () -> Unit,
    private val showInfoDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    showDeleteDialog.value = false
    LottieCallbackDialog(
      context,
      "clean.json",
      OperatorListForBrowserDeleteDialogShown(
        context,
        isMoreDelete,
        viewModel,
        fileInfoBean,
        content,
        showDeleteDialog,
        showInfoDialog
      )
    ).show()
  }
}

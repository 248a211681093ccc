/*
 * Runs the final delete step. It dismisses the Lottie dialog, gathers the target URIs and passes
 * them to OperatorUtils.deleteUris, whose Boolean result goes to
 * OperatorListForBrowserDeleteResult.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import app.dialog.LottieCallbackDialog

internal class OperatorListForBrowserDeleteConfirm(
    private val dialog: LottieCallbackDialog,
    private val isMoreDelete: Boolean,
    private val viewModel: MgFileBrowserViewModel,
    private val fileInfoBean: FileInfoBean,
    private val context: Context,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    dialog.dismiss()
    // With isMoreDelete, the URIs come from the view model's selectedItems, so three selected
    // files give three URIs; otherwise the list holds only this row's fileUri.
    val uris =
      if (isMoreDelete) {
        viewModel.selectedItems.map { it.fileUri }
      } else {
        listOf(fileInfoBean.fileUri)
      }
    OperatorUtils.deleteUris(
      context,
      uris,
      OperatorListForBrowserDeleteResult(viewModel, content, showDeleteDialog, showInfoDialog)
    )
  }
}

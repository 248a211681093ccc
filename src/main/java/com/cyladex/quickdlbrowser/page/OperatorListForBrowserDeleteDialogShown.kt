/*
 * Receives a LottieCallbackDialog and runs the "delete" interstitial placement with
 * OperatorListForBrowserDeleteConfirm as the follow-up, so the dialog, selection mode, file and
 * both dialog flags reach the step that deletes and dismisses.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import app.dialog.LottieCallbackDialog

internal class OperatorListForBrowserDeleteDialogShown(
    private val context: Context,
    private val isMoreDelete: Boolean,
    private val viewModel: MgFileBrowserViewModel,
    private val fileInfoBean: FileInfoBean,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) : Function1<LottieCallbackDialog, Unit> {
  override fun invoke(dialog: LottieCallbackDialog) {
    // The deletion runs once the "delete" ad placement has been handled
    InterstitialAdManager.getInstance().show(
      context as Activity,
      "delete",
      OperatorListForBrowserDeleteConfirm(
        dialog,
        isMoreDelete,
        viewModel,
        fileInfoBean,
        context,
        content,
        showDeleteDialog,
        showInfoDialog
      )
    )
  }
}

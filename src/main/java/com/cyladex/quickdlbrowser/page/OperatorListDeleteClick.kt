/*
 * Turns a delete click on a media item into a Lottie dialog. The confirm flag is cleared first,
 * then the dialog is shown with the "clean.json" asset and a callback that holds the context, the
 * item, content and both dialog flags.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import app.dialog.LottieCallbackDialog

internal class OperatorListDeleteClick(
    private val context: Context,
    private val showDeleteDialog: MutableState<Boolean>,
    private val item: MediaStoreData,
    private val content: () -> Unit,
    private val showInfoDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    showDeleteDialog.value = false
    LottieCallbackDialog(
      context,
      "clean.json",
      OperatorListDeleteLottieCallback(
        context,
        item,
        content,
        showDeleteDialog,
        showInfoDialog
      )
    ).show()
  }
}

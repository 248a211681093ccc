/*
 * Runs once the delete prompt is confirmed, after the ad step in DeleteDialogCallback, and deletes
 * this single item's URI through OperatorUtils.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import app.dialog.LottieCallbackDialog

class DeleteConfirmAction(
    private val dialog: LottieCallbackDialog,
    private val context: Context,
    private val mediaStoreData: MediaStoreData
) : () -> Unit {
    override fun invoke() {
        // The dialog closes before the delete call starts, and the result is reported through
        // DeleteResultCallback.
        dialog.dismiss()
        OperatorUtils.deleteUris(context, listOf(mediaStoreData.uri), DeleteResultCallback(context))
    }
}

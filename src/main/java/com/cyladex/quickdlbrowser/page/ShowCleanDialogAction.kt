/*
 * Starts the delete flow by showing a Lottie dialog with the clean.json animation. Its callback,
 * DeleteDialogCallback, leads to the ad and then to the confirm step.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import app.dialog.LottieCallbackDialog

class ShowCleanDialogAction(
    private val context: Context,
    private val mediaStoreData: MediaStoreData
) : () -> Unit{
    override fun invoke() {
        LottieCallbackDialog(
            mContext = context,
            fileName = "clean.json",
            callback = DeleteDialogCallback(context,mediaStoreData)
        ).show()
    }

}

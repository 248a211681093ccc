package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import app.dialog.LottieCallbackDialog

class DeleteDialogCallback(
    private val context: Context,
    private val mediaStoreData: MediaStoreData
) : (LottieCallbackDialog) -> Unit {
    override fun invoke(dialog: LottieCallbackDialog) {
        // This is the callback given to the clean dialog. It passes a DeleteConfirmAction for the
        // same dialog and item to InterstitialAdManager.show under the "delete" key, so deletion
        // goes through the ad manager. The cast throws if context is not an Activity.
        InterstitialAdManager.getInstance().show(context as Activity,"delete", DeleteConfirmAction(dialog,context,mediaStoreData))
    }

}

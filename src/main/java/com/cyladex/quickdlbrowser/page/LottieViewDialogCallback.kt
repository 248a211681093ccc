/*
 * On a LottieCallbackDialog callback, asks the interstitial ad manager to show the
 * "startToFileBrowser" ad and passes it a StartFileBrowserAction built from the same context and
 * dialog.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager

class LottieViewDialogCallback(val context: Context) : Function1<LottieCallbackDialog, Unit> {
    override fun invoke(dialog: LottieCallbackDialog) {
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // here.
        InterstitialAdManager.getInstance().show(
            context as Activity,
            "startToFileBrowser",
            StartFileBrowserAction(context, dialog)
        )

    }
}

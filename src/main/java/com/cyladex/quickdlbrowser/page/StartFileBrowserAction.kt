/*
 * Opens FileBrowserActivity from the given context, then dismisses the dialog through
 * DelayedLottieDismiss.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.dialog.LottieCallbackDialog
import ui.DelayedLottieDismiss
import com.cyladex.quickdlbrowser.effile.FileBrowserActivity

class StartFileBrowserAction(private val context: Context, private val dialog: LottieCallbackDialog) :
    Function0<Unit> {
    override fun invoke() {
        val intent = Intent(context, FileBrowserActivity::class.java)
        context.startActivity(intent)
        // Posting to a Handler on the main looper runs the dismiss on the UI thread 100 ms after
        // startActivity, whichever thread called invoke.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedLottieDismiss(context, dialog),
            100L
        )
    }

}

/*
 * Shows the localized delete-success message as a long toast. It reads the string through the app
 * context, cancels any current toast, then hands the message to ComposeNodeHelper with a
 * main-looper Handler.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import helpers.ComposeNodeHelper
import toasts.currentToast

object DeleteSuccessToast: Function0<Unit> {
    override fun invoke() {
        val message =
            AppEF.getAppContext().getString(R.string.delete_success)
        // The safe call means nothing is cancelled when no toast is held.
        currentToast?.cancel()
        ComposeNodeHelper.showToast(
            message,
            Toast.LENGTH_LONG,
            Handler(Looper.getMainLooper())
        )
    }
}

/*
 * Turns a delete result into feedback. Both branches cancel the previous toast and show a long
 * toast through a main-looper Handler, and only success also finishes the hosting Activity.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.AppContextHolder
import com.cyladex.quickdlbrowser.R
import common.lastToast
import toast.showToast

class DeleteResultCallback(
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(succeed: Boolean) {
        if (succeed) {
            // Text comes from the app-wide context, but finishing uses the passed context, which
            // must be an Activity.
            val string = AppContextHolder.getAppContext().getString(R.string.delete_success)
            lastToast?.cancel()
            showToast(string, Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
            (context as Activity).finish()
        } else {
            val string = AppContextHolder.getAppContext().getString(R.string.delete_fail)
            lastToast?.cancel()
            showToast(string, Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
        }
    }
}

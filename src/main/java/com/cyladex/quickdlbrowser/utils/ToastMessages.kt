package com.cyladex.quickdlbrowser.utils

import android.os.Handler
import android.os.Looper
import app.AppGlobals

/** Shows a toast from any thread (mode 1 = toast, 0 = log file). */
fun showToastMessage(message: String, mode: Int) = AppGlobals.showToast(message, mode, Handler(Looper.getMainLooper()))

fun showToast(message: String) = showToastMessage(message, 1)

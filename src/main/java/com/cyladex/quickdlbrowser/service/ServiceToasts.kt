package com.cyladex.quickdlbrowser.service

/** Debug toast of the service receivers. */
fun showToast(message: String) = com.cyladex.quickdlbrowser.utils.showToast(message)

/*
 * Finishes the host activity and then logs EVT_BACK_HOME; finish does not end this method, so the
 * log call still runs.
 */
package com.cyladex.quickdlbrowser.effile

import events.EventLogger

/**
 * @see FileBrowserActivity.onBackPressed
 */
class OnBackPressedFinish(private val context: FileBrowserActivity) :
    () -> Unit {
    override fun invoke() {
        context.finish()

        EventLogger.log("EVT_BACK_HOME")
    }
}

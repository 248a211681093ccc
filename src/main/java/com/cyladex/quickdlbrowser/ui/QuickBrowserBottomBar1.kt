/*
 * When invoked, logs the req_file_pms_cancel event through EventLogger and does nothing else.
 */
package com.cyladex.quickdlbrowser.ui

import events.EventLogger

private object QuickBrowserBottomBar1 : Function0<Unit> {
    override operator fun invoke() {
        EventLogger.logEvent("req_file_pms_cancel")
    }
}

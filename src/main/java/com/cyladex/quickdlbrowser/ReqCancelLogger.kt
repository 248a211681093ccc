/*
 * Callback that records the req_file_pms_cancel analytics event when invoked.
 */
package com.cyladex.quickdlbrowser

import analytics.EventLogger

internal object ReqCancelLogger : Function0<Unit> {
    public override operator fun invoke() {
        EventLogger.logEvent("req_file_pms_cancel")
    }
}

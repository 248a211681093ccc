package com.cyladex.quickdlbrowser

import rf.f0

internal object ReqCancelLogger : Function0<Unit> {
    /**
     * Passed to requestStoragePermission as its callback; it only records an event.
     */
    public override operator fun invoke() {
        f0.l("req_file_pms_cancel")
    }
}

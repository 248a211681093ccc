/*
 * Root content for the activity. Unless the group is skipped, it calls host.initViewStatus with
 * fixed literal arguments, and wraps that call in trace events while tracing is active.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * @see FileBrowserActivity.onCreate
 */
class OnCreateContent(private val host: FileBrowserActivity) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The flags masked with 11 must equal 2 for a skip: i = 2 can skip if the composer allows
        // it, while i = 3 or 0 composes.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1797116758, i, -1, "com.cyladex.quickdlbrowser.effile.FileBrowserActivity.onCreate.<anonymous> (FileBrowserActivity.kt:121)")
            }
            // No per-call values are passed, so every composition uses the same literal arguments.
            host.initViewStatus(null, false, 0L, 0L, false, composer, 262144, 0x1F)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

/*
 * Supplies the settings activity's content as a Composer-and-flags callback that either skips
 * recomposition or draws the screen through activity.initViewStatus. When composition tracing is
 * active, that call is wrapped in a trace event labelled with the activity's onCreate content.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class SettingsActivityOnCreateContent(private val activity: SettingsActivity) : Function2<Composer, Int, Unit> {
    @OptIn(ComposeCompilerApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping: reuse the previous result
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is checked separately before the start and after the call, so no trace
            // events are recorded while tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(-1381034831, changed, -1,
                        "com.cyladex.quickdlbrowser.ui.SettingsActivity.onCreate.<anonymous> (SettingsActivity.kt:143)")
            }
            // Passes the same fixed arguments on every call, and only the composer differs between
            // recompositions.
            activity.initViewStatus(null, false, 0L, 0L, false, composer, 262144, 31)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

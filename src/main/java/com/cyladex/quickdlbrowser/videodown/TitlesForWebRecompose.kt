/*
 * Reads the activity's defaultFlag during composition, then draws the activity's TitlesForWeb with
 * the given back callback.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class TitlesForWebRecompose(
    private val activity: VideoDownLoadActivity,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        @Suppress("UNUSED_VARIABLE")
        val recompositionFlag = VideoDownLoadActivity.defaultFlag
        activity.TitlesForWeb(onBack)
    }
}

/*
 * Composable callable that draws the activity's ButtomNagation by delegating to it.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class ButtomNagationRestart(private val activity: VideoDownLoadActivity) {
    @Composable
    operator fun invoke() {
        activity.ButtomNagation()
    }
}

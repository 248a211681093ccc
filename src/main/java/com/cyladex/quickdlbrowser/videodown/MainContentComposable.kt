/*
 * Composable callable object that draws the activity's main content by delegating to it.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class MainContentComposable(private val activity: VideoDownLoadActivity) {
    @Composable
    operator fun invoke() {
        activity.mainContent()
    }
}

/*
 * Composable callable that renders the activity's home content, passing along the string fixed at
 * construction.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class MainContentHomeComposable(
    private val activity: VideoDownLoadActivity,
    private val s: String
) {
    @Composable
    operator fun invoke() {
        activity.mainContentHome(s)
    }
}

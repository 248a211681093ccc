/*
 * Composable callable object that renders the activity's body by forwarding to its compose
 * content.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class InitBodyContent(private val activity: VideoDownLoadActivity) {
    @Composable
    operator fun invoke() {
        activity.composeContent()
    }
}

/*
 * Holds the activity and the nullable string so that the composable invoke can call
 * activity.MainContentWebView with them again.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

// MainContentWebView 的重组重启回调：以相同参数再次调用 MainContentWebView。
class MainContentWebViewRetry(
    private val activity: VideoDownLoadActivity, private val string: String?
) {
    @Composable
    operator fun invoke() {
        activity.MainContentWebView(string)
    }
}

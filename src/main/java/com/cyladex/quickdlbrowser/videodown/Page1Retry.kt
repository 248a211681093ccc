/*
 * Keeps the activity and the nullable key so that the composable invoke can call activity.Page1
 * with the same values.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

// Page1 的重组重启回调：以相同参数再次调用 Page1。
class Page1Retry(
    private val activity: VideoDownLoadActivity, private val key: String?
) {
    @Composable
    operator fun invoke() {
        activity.Page1(key)
    }
}

/*
 * Wraps the activity's download-list check as a composable callable object that forwards straight
 * to it.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composable

class CheckIsShowDownListContent(private val activity: VideoDownLoadActivity) {
    @Composable
    operator fun invoke() {
        activity.checkIsShowDownList()
    }
}

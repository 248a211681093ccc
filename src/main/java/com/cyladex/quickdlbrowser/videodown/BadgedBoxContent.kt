/*
 * Draws the badge slot of a BadgedBox from the activity's videoModel, reading videoCount once to
 * decide whether to show a badge and again for its text.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// BadgedBox 的角标插槽：视频数量大于 0 时显示红底白字的数量角标。
@Composable
fun BoxScope.BadgedBoxContent(activity: VideoDownLoadActivity) {
    // A count of zero or less emits nothing, so the box has no badge.
    if (activity.videoModel.videoCount.value > 0) {
        Badge(
            containerColor = Color.Red, contentColor = Color.White
        ) {
            Text(
                text = "${
                    activity.videoModel.videoCount.value
                }"
            )
        }
    }
}

/*
 * Draws the download icon in the bottom-end corner of a BadgedBox, with the image chosen from
 * videoCount. When videos are present, a click sets isRefreshing in videoModel, increments a
 * stored click counter and requests notification permission.
 */
package com.cyladex.quickdlbrowser.videodown

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.utils.AppUtilsQB

// BadgedBox 的内容插槽：下载图标，右下对齐。
// 视频数量大于 0 时点击会设置 isRefreshing，累加 KEY_NOTY_INDEX 计数，
// 并调用 requestNotificationPermission（计数不超过 2 时传 true）。
@Composable
fun BoxScope.DownloadIcon(activity: VideoDownLoadActivity, mContext: Context) {
    // A positive count picks the available image, and zero or less picks the unavailable one.
    val icon =
        if (activity.videoModel.videoCount.value > 0) R.mipmap.ic_down_avable else R.mipmap.ic_down_unavable
    val image: Painter = painterResource(id = icon)

    Image(painter = image, contentDescription = "down",
        modifier = Modifier
            .clickable {
                if (activity.videoModel.videoCount.value > 0) {
                    activity.videoModel.isRefreshing.value = true
                    // With no stored value the counter starts from 0, so the first click stores 1.
                    var notyIdx = DataCacheUtils.readIntData(0, "KEY_NOTY_INDEX") + 1

                    DataCacheUtils.putData(notyIdx, "KEY_NOTY_INDEX")
                    // The flag is true for the stored counts 1 and 2 and false from the third
                    // click on; mContext must be an Activity or the cast throws.
                    AppUtilsQB.requestNotificationPermission(mContext as Activity, notyIdx <= 2, {})
                }
            }
            .align(Alignment.BottomEnd))
}

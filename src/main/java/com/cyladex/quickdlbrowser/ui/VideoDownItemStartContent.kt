/*
 * Renders one row for a detected video: a thumbnail with a play icon over it, the title with its
 * format, the size, and a trailing action icon. Tapping the row only sets showOperatorDialog to
 * true. Tapping the action icon logs an event and shows an interstitial. In the callback passed to
 * that interstitial, it builds a DownloadTask and gives it an id no current task uses. It then
 * adds the task to the shared download manager, reports back through onClick and shows a toast.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.bean.VideoInfo
import ads.InterstitialHolder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import common.ToastUtils
import notice.lastToast
import notice.showToast
import app.ui.theme.AppTypography
import tools.formatFileSize
import tools.logEvent
import kotlin.random.Random

/**
 * mContext must be an Activity because the download tap casts it, or the cast throws
 * ClassCastException; onClick receives true and this row's index once the task is added.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VideoDownItemStartContent(
    showOperatorDialog: MutableState<Boolean>,
    videoInfo: VideoInfo,
    mContext: Context,
    onClick: (result: Boolean, index: Int) -> Unit,
    index: Int,
    statePaint: Painter,
) {
    // Keying remember on showOperatorDialog reuses the same click lambda across recompositions
    // unless a different state object is passed in.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(showOperatorDialog) { { showOperatorDialog.value = true } })
            .background(
                color = Color.White,
                shape = RoundedCornerShape(17.dp)
            )
            .padding(vertical = 13.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically // 居中对齐
    ) {
        Box(
            modifier = Modifier
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumbnail is loaded from videoInfo.url and cropped to fill a 71 dp square with 5
            // dp rounded corners.
            GlideImage(
                model = videoInfo.url,
                contentDescription = videoInfo.fileName,
                modifier = Modifier
                    .size(71.dp)
                    .clip(RoundedCornerShape(5.dp)),
                // 图片缩放方式
                contentScale = ContentScale.Crop

            )
            // The play icon is centred over the thumbnail by its own align, overriding the Box's
            // TopStart default.
            Image(
                painter = painterResource(R.mipmap.icon_play_v),
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(alignment = Alignment.Center) // 居中
            )
        }

        // weight(1f) gives this text column all the remaining width, which pushes the action icon
        // to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top, // 从上到下排列
            horizontalAlignment = Alignment.Start // 距离起始位置开始
        ) {
            val videoFormat = videoInfo.videoFormat
            // TextUtils.isEmpty treats null and "" alike, so either falls back to fileName; a
            // title "Clip" with a format named "mp4" shows "Clip.mp4".
            Text(
                text = if (TextUtils.isEmpty(videoInfo.sourcePageTitle)) {
                    "${videoInfo.fileName}.${videoFormat.name}"
                } else {
                    "${videoInfo.sourcePageTitle}.${videoFormat.name}"
                },

                style = AppTypography.labelLarge,
            )
            //marginTop距离
            Spacer(Modifier.height(10.dp))
            // The size line appears only for positive sizes; zero or negative sizes hide it.
            if (videoInfo.size > 0) {
                Text(
                    style = AppTypography.footnote,
                    text = formatFileSize(videoInfo.size),
                )
            }
        }

        // This column has its own clickable, so taps on the icon start a download rather than
        // opening the row's dialog.
        Column(
            modifier = Modifier
                .clickable(onClick = {
                    logEvent("KEY_CLICK_DOWNLOAD_VIDEO")
                    InterstitialHolder.getInterstitial().show(
                        mContext as Activity,
                        4000,
                        "click_download_video"
                    ) {
                        // The type string is "m3u8" only when the format name equals "m3u8"
                        // exactly, matching case; every other format becomes "normal".
                        val downloadTask = DownloadTask(
                            ToastUtils.getContext(),
                            videoInfo.fileName,
                            if ("m3u8" == videoInfo.videoFormat.name) "m3u8" else "normal", // 区分 m3u8 与普通任务
                            videoInfo.videoFormat.name,
                            videoInfo.url,
                            videoInfo.sourcePageUrl,
                            videoInfo.sourcePageTitle,
                            videoInfo.size
                        )
                        // Ids fall in 1000..10999, chosen at random on each click, and not one
                        // that a task in the download manager already has.
                        val downloadManager = AppEF.appContainer.downloadManager
                        do {
                            // nextInt(10000) returns 0..9999, so a draw of 4321 gives id 5321; a
                            // clash with an existing task draws again.
                            downloadTask.taskIdLong = 1000 + Random.nextInt(10000)
                        } while (downloadManager.taskMap.values.any { it.taskIdLong == downloadTask.taskIdLong })
                        // The id is settled before add, so the manager never receives a task whose
                        // id clashes with one already in taskMap.
                        downloadManager.add(downloadTask)
                        // The caller is notified only after the task is registered, so its handler
                        // can rely on the task being in the manager.
                        onClick(true, index)
                        // Cancelling the previous toast keeps messages from stacking; the ?. call
                        // skips this when no toast has been shown.
                        lastToast?.cancel()
                        // A main-looper Handler is passed so showToast gets a main-thread handler
                        // whatever thread runs this callback.
                        showToast(
                            "Has been added to the list.", 1,
                            Handler(Looper.getMainLooper())
                        )
                    }
                })
                .align(alignment = Alignment.CenterVertically) // 在父布局中居中
                .padding(end = 18.dp), // 距离末端距离
            verticalArrangement = Arrangement.Top, // 从上到下排列
            horizontalAlignment = Alignment.Start
        ) {
            // The caller supplies statePaint, so the icon shown here can change with the item's
            // state without changing this composable.
            Image(
                painter = statePaint,
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(alignment = Alignment.CenterHorizontally) // 水平居中
            )
        }
    }
}

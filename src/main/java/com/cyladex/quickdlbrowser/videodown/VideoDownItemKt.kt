/*
 * Draws the rows of a video download list in Compose: one row for a task still downloading, one
 * for a finished file, and a helper that hands a finished video to another app. Both rows show a
 * Glide thumbnail with a play icon on top, the display name, and then either a date and size line
 * or a progress bar, chosen by curState. The downloading row's right-hand button stops and cancels
 * the task, reloads VideoMainViewModel and tells DownloadForegroundService. The finished row opens
 * the video on tap, shares it from its right-hand button and shows a file operations sheet on long
 * press. Other apps get the file through a FileProvider URI whose authority is the package name
 * plus ".fileprovider".
 */
package com.cyladex.quickdlbrowser.videodown

import com.cyladex.quickdlbrowser.ui.ProgressBarDownload
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.bean.VideoDownBean
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.page.operatorList
import com.cyladex.quickdlbrowser.service.DownloadForegroundService
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import helpers.ComposeNodeHelper
import helpers.currentToast
import logging.DebugLog
import modifiers.BackgroundModifiers
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import java.io.File

/**
 * Row for a download that is not finished; the thumbnail comes from item.url, and the right-hand
 * button cancels the task.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VideoDownItem(
    item: VideoDownBean,
    index: Int,
    onClick: @Composable () -> Unit
) {
    var showOperatorDialog by remember { mutableStateOf(false) }
    // The same play icon is also used as the image of the right-hand cancel button below.
    var statePaint: Painter = painterResource(id = R.mipmap.icon_play_v)
    Row(
        modifier = BackgroundModifiers.roundedBackground(
            cornerRadius = 17,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showOperatorDialog = true
                },
            backgroundColor = Color.White
        )
            .padding(horizontal = 0.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Here the thumbnail is loaded from the bean's url, while the finished row loads it
            // from the local path.
            GlideImage(
                model = item.url,
                contentDescription = item.displayName,
                modifier = BackgroundModifiers.clipRounded(5, Modifier.size(71.dp)),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(id = R.mipmap.icon_play_v),
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center)
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.displayName.toString(),
                style = AppTypography.labelLarge
            )
            Spacer(modifier = Modifier.height(11.dp))
            // A curState of 3 shows the modified date and formatted size; any other value shows a
            // progress bar fed by item.progress, so the row redraws as that value changes.
            if(item.curState == 3) {
                Text(
                    text = "${OperatorUtils.formatDate(item.dateModified)}  ${OperatorUtils.formatSize(item.size)}",
                    style = AppTypography.footnote,
                )
            } else {
                ProgressBarDownload(
                    modifier = Modifier.padding(start = 2.dp, end = 10.dp),
                    progress = item.progress
                )
            }

        }

        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so getData
        // below acts on the same view model other composables in that owner see.
        var mViewModel: VideoMainViewModel = viewModel()
        var mComtext = LocalContext.current
        Column(
            modifier = Modifier
                .clickable {
                    val taskId = item.taskId
                    val downloader = AppEF.getAppContext().downloadManager
                    // stop the download thread before the task is cancelled
                    try {
                        // Looks up the task's thread by taskId in the downloader's active map. If
                        // there is no entry, the !! throws; if active is not a Map, the cast
                        // throws. Either way the catch only logs, so cancelTask still runs.
                        val downloadThread =
                            (downloader.active as Map<*, *>)[taskId] as Thread?
                        downloadThread!!.interrupt()
                    } catch (e: Exception) {
                        Log.d("DownloadManager", "Thread is stop, Pass")
                    }
                    downloader.cancelTask(taskId)
                    // Reload is requested only after cancelTask has returned, so the data read
                    // here comes after the cancellation.
                    mViewModel.getData()
                    // The service is sent the integer form taskIdInt under the extra "cancel",
                    // while the downloader above was keyed by taskId.
                    val intent = Intent(mComtext, DownloadForegroundService::class.java).apply {
                        putExtra("cancel", item.taskIdInt)
                    }
                    mComtext.startService(intent)

                    // Any toast still on screen is cancelled first, so the cancel message is shown
                    // now and does not wait behind an older one.
                    currentToast?.cancel()
                    // The handler is bound to the main looper, so showToast is given a way to post
                    // the toast on the UI thread.
                    val handler = Handler(Looper.getMainLooper())
                    ComposeNodeHelper.showToast(
                        "Download task canceled.",
                        Toast.LENGTH_LONG,
                        handler
                    )
                }
                .align(Alignment.CenterVertically)
                .padding(end = 18.dp)
        ) {
            Image(
                painter = statePaint,
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Row for a finished download. A tap opens the video, a long press opens a bottom sheet of file
 * operations, and the right-hand button shares the file.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterial3Api::class)
@Composable
fun VideoDownItemFinish(
    item: VideoDownBean,
    index: Int,
    onClick: @Composable () -> Unit
) {
    var showOperatorDialog by remember { mutableStateOf(false) }
    // This context is cast to Activity on tap, so the row must be composed inside an Activity or
    // the tap throws ClassCastException.
    var mContext = LocalContext.current
    var statePaint: Painter = painterResource(id = R.mipmap.icon_play_v)
    Row(
        modifier = BackgroundModifiers.roundedBackground(
            cornerRadius = 17,
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(item, mContext) {
                    // Keyed on the item and context, the gesture detector restarts when either
                    // changes, so these lambdas always act on the item currently shown.
                    detectTapGestures(
                        onPress = { DebugLog.log("onTouch ") },
                        onTap = {
                            DebugLog.log("onClick ")
                            OperatorUtils.logEvent("KEY_CLICK_OPEN_VIDEO")

                            InterstitialAdManager.getInstance().show(mContext as Activity, 4000L, "openvideo"){
                                // openVideoFile is passed as the callback of the interstitial show
                                // call, together with the values 4000L and "openvideo", so opening
                                // the video depends on that callback being invoked.
                                openVideoFile(mContext, item)
                            }
                        },
                        onDoubleTap = { DebugLog.log("onDoubleClick ")},
                        onLongPress = {
                            DebugLog.log("onLongClick ")
                            showOperatorDialog = true
                        }
                    )
                },
            backgroundColor = Color.White
        )
            .padding(horizontal = 0.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.padding(start = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumbnail is loaded from the local file path, which Glide treats as a file to
            // decode.
            GlideImage(
                model = item.path,
                contentDescription = item.path,
                modifier = BackgroundModifiers.clipRounded(5, Modifier.size(71.dp)),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(id = R.mipmap.icon_play_v),
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center)
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.displayName.toString(),
                style = AppTypography.labelLarge
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Same state rule as in the downloading row: 3 shows date and size, anything else the
            // progress bar.
            if(item.curState == 3) {
                Text(
                    text = "${OperatorUtils.formatDate(item.dateModified)}  ${OperatorUtils.formatSize(item.size)}",
                    style = AppTypography.footnote,
                )
            } else {
                ProgressBarDownload(
                    modifier = Modifier.padding(start = 2.dp, end = 10.dp),
                    progress = item.progress
                )
            }

        }

        val mViewModel: VideoMainViewModel = viewModel()
        var mContext = LocalContext.current
        Column(
            modifier = Modifier
                .clickable {
                    // FileProvider.getUriForFile throws IllegalArgumentException if item.path lies
                    // outside the roots configured for that authority, and the click handler does
                    // not catch it.
                    val videoUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.applicationContext.packageName + ".fileprovider",
                        File(item.path)
                    )
                    OperatorUtils.shareFiles(
                        mContext,
                        listOf(videoUri)
                    )
                }
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp)
        ) {
            Image(
                painter = statePaint,
                contentDescription = "apk file",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
    // The sheet is present only while showOperatorDialog is true. A long press sets it; dismissing
    // the sheet or the callback given to operatorList clears it.
    if(showOperatorDialog){
        ModalBottomSheet(onDismissRequest = { showOperatorDialog = false }) {
            // The bean passed to operatorList carries the content URI, the absolute path and the
            // fixed fileName "videodelete".
            var info = FileInfoBean()
            info.fileUri = FileProvider.getUriForFile(
                mContext,
                mContext.applicationContext.packageName + ".fileprovider",
                File(item.path)
            )
            info.absolutePath = item.path
            info.fileName = "videodelete"
            operatorList(info, false, false, false) { showOperatorDialog = false }
        }

    }
}

private fun openVideoFile(
    context: Context,
    item: VideoDownBean) {
    val videoUri = FileProvider.getUriForFile(
        context,
        context.applicationContext.packageName + ".fileprovider",
        File(item.path)
    )
    val uri: Uri = Uri.parse(videoUri.toString())
    val viewIntent = Intent("android.intent.action.VIEW")
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity;
    // FLAG_ACTIVITY_CLEAR_TASK clears the task the viewer is started in.
    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//auth uri for target app
    viewIntent.setDataAndType(uri, "video/*")
    // Every failure is printed and the user is told the video could not be opened.
    try {
        context.startActivity(viewIntent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        ComposeNodeHelper.showToast(context.getString(R.string.no_found_to_open_the_file), Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
    } catch (e: SecurityException) {
        e.printStackTrace()
        ComposeNodeHelper.showToast(context.getString(R.string.no_found_to_open_the_file), Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
    } catch (e: Exception) {
        e.printStackTrace()
        ComposeNodeHelper.showToast(context.getString(R.string.no_found_to_open_the_file), Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
    }

}

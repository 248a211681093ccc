/*
 * Builds a snapshot of the tasks in the app download manager's task map as VideoDownBean rows and
 * publishes it to the download-tasks flow. Each row gets a display name, type, state code,
 * percentage progress and human-readable size derived from its task.
 */
package com.cyladex.quickdlbrowser.videodown

import android.text.TextUtils
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.bean.VideoDownBean
import log.DebugLog
import java.text.DecimalFormat

fun VideoMainViewModel.getData() {
    val allDownloadTaskMap = AppEF.appContext.downloadManager.downloadTaskMap

    val allDownloadTaskMapSize = allDownloadTaskMap.keys

    DebugLog.log("allDownloadTaskMap===${allDownloadTaskMapSize.size}")

    val toTypedArray = allDownloadTaskMapSize.toTypedArray()
    DebugLog.log("allDownloadTaskMap===Array$toTypedArray")
    val downloadedTaskList: MutableList<VideoDownBean> = mutableListOf()
    // Keys are copied to an array and each task is looked up again, so a key whose task is gone by
    // then gives null and is skipped.
    for (downId in toTypedArray) {
        val downloadTask: DownloadTask? = AppEF.appContext.downloadManager.downloadTaskMap[downId]
        if (downloadTask != null) {
            val downloadBean = VideoDownBean()

            // Uses the source page title when it is non-empty, else the file name, and appends the
            // extension either way; for example, title "Clip" and extension "mp4" give "Clip.mp4".
            downloadBean.displayName =
                if (TextUtils.isEmpty(downloadTask!!.sourcePageTitle)) "${downloadTask!!.fileName}.${downloadTask?.fileExtension}" else "${downloadTask!!.sourcePageTitle}"+".${downloadTask?.fileExtension}"
            downloadBean.displayType = downloadTask.fileExtension

            // Status strings map to codes: ready gives 0, running gives 2, error gives 4, and any
            // other status gives 3.
            downloadBean.curState =
                if ("ready" == downloadTask!!.status) 0 else if ("running" == downloadTask!!.status) 2 else if ("error" == downloadTask!!.status) 4 else 3

            // Percentage of bytes done; for example, 512 of 2048 gives 25.0. A size of zero or
            // less gives 0 and avoids dividing by zero.
            downloadBean.progress = if (downloadTask!!.size.get() > 0) downloadTask!!.totalDownloaded
                .toFloat() * 100 / downloadTask!!.size.toFloat() else 0.0F


            val fileS = downloadTask!!.size.get()

            //            fileSize转换
            val df = DecimalFormat("#.00")
            // Picks the largest unit the size reaches and formats it with two decimals; for
            // example, 1536 bytes gives "1.50KB".
            val fileSizeString = if (fileS == 0L) {
                "0B"
            } else if (fileS < 1024) {
                df.format(fileS.toDouble()) + "B"
            } else if (fileS < 1048576) {
                df.format(fileS.toDouble() / 1024) + "KB"
            } else if (fileS < 1073741824) {
                df.format(fileS.toDouble() / 1048576) + "MB"
            } else {
                df.format(fileS.toDouble() / 1073741824) + "GB"
            }
            downloadBean.sizeStr = fileSizeString

            downloadBean.size = downloadTask!!.size.get()

            downloadBean.taskId = downloadTask!!.taskId

            downloadBean.taskIdInt = downloadTask!!.taskIdLong
            downloadedTaskList.add(downloadBean)

        }
    }
    // The whole list is replaced at once, so collectors receive one new value.
    _downloadTasksFlow.value  = downloadedTaskList
}

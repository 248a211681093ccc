package com.cyladex.quickdlbrowser.bean

import android.content.Context
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * One video download in the download queue. status runs "ready" -> "loading" -> "running" ->
 * "finish", or ends in "error"; size and totalDownloaded are bytes.
 * videoType is "m3u8" for a playlist, otherwise "normal".
 */
class DownloadTask(
    @Transient val context: Context?,
    val fileName: String,
    val videoType: String,
    val fileExtension: String,
    val url: String,
    val sourcePageUrl: String?,
    val sourcePageTitle: String?,
    size: Long
) : Serializable {
    val taskId: String = UUID.randomUUID().toString()
    /** Also the id of the task's progress notification. */
    var taskIdLong: Int = 1000 + (taskId.hashCode() and 0x7fffffff) % 10000
    @Volatile var status: String = "ready"
    val size: AtomicLong = AtomicLong(size)
    @Volatile var totalDownloaded: Long = 0
}

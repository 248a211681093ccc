package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

/** The container of a detected video: its file extension (mp4, m3u8...). */
class VideoFormat(val name: String) : Serializable

/** A video the sniffer found on the page shown: not downloaded yet. size is bytes, 0 if unknown. */
class VideoInfo(
    val url: String,
    val fileName: String,
    val videoFormat: VideoFormat,
    val size: Long,
    val sourcePageUrl: String?,
    val sourcePageTitle: String?
) : Serializable

/*
 * Scans the configured video directory, turns each recognised download folder into a finished
 * VideoDownBean and publishes the list to the local-videos flow. Entries ending in .temp and plain
 * files are skipped. A folder counts only when it holds the marker files for its title and, for
 * m3u8 downloads, both the playlist and the merged mp4.
 */
package com.cyladex.quickdlbrowser.videodown

import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.bean.VideoDownBean
import util.FileUtils
import java.io.File

/**
 * 获取已有视频数据
 */
fun VideoMainViewModel.getLocalVideoData() {
    val localVideoList = mutableListOf<VideoDownBean>()

    // list() returns null when the path is missing or is not a directory, and then the flow
    // receives an empty list.
    val localVideos: Array<String>? = File(AppEF.appContext.appConfig.videoPath).list()

    localVideos?.forEach {
        if (it.endsWith(".temp")) {
            return@forEach
        }
        val localVideoFolder = AppEF.appContext.appConfig.videoPath + File.separator + it
        val localVideoFolderFile = File(localVideoFolder)
        if(localVideoFolderFile.isDirectory){
            val localVideosList = File(localVideoFolder).list()?.toList()

            // m3u8 download: merged index.mp4 next to the playlist
            if(localVideosList!!.contains("index.m3u8") && localVideosList!!.contains("index.mp4") && localVideosList!!.contains("videoTitle")){
                // Size is taken for the whole folder rather than for index.mp4 alone.
                val rst = FileUtils.folderSize(localVideoFolderFile)
                val video = VideoDownBean()
                video.displayName = FileUtils.fileToString(localVideoFolder+File.separator+"videoTitle")
                video.displayType = "mp4"
                video.size = rst
                video.path = File(localVideoFolder + File.separator + "index.mp4").getAbsolutePath()
                // 3 is the same code that getData gives tasks whose status is not ready, running
                // or error.
                video.curState = 3
                video.dateModified = localVideoFolderFile.lastModified()
                video.relativePath = it
                localVideoList.add(video)
            }

            // plain download: file type stored in normalVideoType
            if(localVideosList.contains("normalVideoType") && localVideosList.contains("videoTitle")){
               val normalVideoType = FileUtils.fileToString(localVideoFolder+File.separator+"normalVideoType")
               val videoName =  FileUtils.fileToString(localVideoFolder+File.separator+"videoTitle")
                val video = VideoDownBean()
                video.displayName = videoName+ "."+normalVideoType
                video.displayType = (normalVideoType)
                // Size and path point at video.<type>; for example, type mp4 gives video.mp4, and
                // a missing file has length 0.
                video.size = (File(localVideoFolder+File.separator+"video."+normalVideoType).length())
                video.path = File(localVideoFolder+File.separator+"video."+normalVideoType).getAbsolutePath()
                video.curState = 3
                video.dateModified = localVideoFolderFile.lastModified()
                video.relativePath = (it)
                localVideoList.add(video)
            }
        }
    }
    _localVideosFlow.value = (localVideoList.toList())


}

/*
 * Holds the video screen's UI state as Compose state objects and exposes the download and
 * local-video lists as read-only StateFlows over mutable backing flows. The extension functions
 * getData and getLocalVideoData fill the backing flows. updateFoundVideos replaces the
 * detected-video list and its count together. names, times and baseWebViewModel are aliases that
 * return those same flows and this same model.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyladex.quickdlbrowser.bean.VideoDownBean
import com.cyladex.quickdlbrowser.bean.VideoInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.SortedMap

class VideoMainViewModel : ViewModel() {
    val isLoading = mutableStateOf(false)
    val searchText = mutableStateOf("")
    val videoCount = mutableStateOf(0)
    val videoList = mutableStateListOf<VideoInfo>()
    val isRefreshing = mutableStateOf(false)

    init {
        MutableLiveData<Any>()
    }

    val _downloadTasksFlow = MutableStateFlow<List<VideoDownBean>>(emptyList())

    val _localVideosFlow = MutableStateFlow<List<VideoDownBean>>(emptyList())

    val downloadTasks: StateFlow<List<VideoDownBean>> = _downloadTasksFlow
    val localVideos: StateFlow<List<VideoDownBean>> = _localVideosFlow
    /**
     * Copies each map value into a list in map iteration order and drops the keys; every value
     * must be non-null, since the assertion throws on null.
     */
    public fun updateFoundVideos(foundVideoInfoMap: Map<String, VideoInfo?>) {
        val videos = mutableListOf<VideoInfo>()
        for ((_, videoInfo) in foundVideoInfoMap) {
            videos.add(videoInfo!!)
        }
        // Clearing and then refilling updates observers of videoList in place, and videoCount is
        // set to the same size so the two stay equal.
        videoList.clear()
        videoList.addAll(videos)
        videoCount.value = videos.size
    }

    /** Page 0 shows the in-page browser instead of the home card. */
    val isShowBrowser = mutableStateOf(false)
    /** The detected-videos sheet is open. */
    val isShowDownList = mutableStateOf(false)

    // The downloads page's two lists under the names the activity reads.
    val names: StateFlow<List<VideoDownBean>> get() = downloadTasks
    val times: StateFlow<List<VideoDownBean>> get() = localVideos

    /** The address field's state lives in this model too. */
    val baseWebViewModel: VideoMainViewModel get() = this

    fun updateVideoList(foundVideoInfoMap: Map<String, VideoInfo?>) = updateFoundVideos(foundVideoInfoMap)
}

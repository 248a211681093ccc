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

    /**
     * These are read-only views of the same flows. getData and getLocalVideoData publish by
     * replacing the whole list.
     */
    val downloadTasks: StateFlow<List<VideoDownBean>> = _downloadTasksFlow
    val localVideos: StateFlow<List<VideoDownBean>> = _localVideosFlow
    /**
     * The list follows the map's key order. It is cleared and refilled, so videoCount equals
     * videoList's size after each call.
     */
    public fun updateFoundVideos(foundVideoInfoMap: SortedMap<String, VideoInfo?>) {
        val videos = mutableListOf<VideoInfo>()
        for ((_, videoInfo) in foundVideoInfoMap) {
            videos.add(videoInfo!!)
        }
        videoList.clear()
        videoList.addAll(videos)
        videoCount.value = videos.size
    }
}

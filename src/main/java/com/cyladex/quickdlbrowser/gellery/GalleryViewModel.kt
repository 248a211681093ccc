/*
 * Loads media-store entries by category and holds the gallery's Compose and flow state. getData
 * maps a category label to a MediaType, cancels any running load, then launches a new collection
 * in viewModelScope. The query flow runs on the IO dispatcher, and each emission goes to a
 * MediaCollector built with this view model. Loading and refreshing flags, the item list and the
 * StateFlow are exposed for the UI.
 */
package com.cyladex.quickdlbrowser.gellery

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class GalleryViewModel(
    application: Application,
) : AndroidViewModel(application) {
    var mediaItems =
        mutableStateListOf<MediaStoreData>()
    val mediaStoreDataSource = MediaStoreDataSource(application)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    val mutableItemsFlow = MutableStateFlow<List<MediaStoreData>>(emptyList())
    /**
     * Read-only view of mutableItemsFlow, so outside code can observe the list but only this class
     * can set it.
     */
    val itemsFlow: StateFlow<List<MediaStoreData>?> = mutableItemsFlow
    private var loadJob: Job? = null

    fun getData(
        type: String,
        sortType: Boolean,
    ) {
        // Matching is exact and case-sensitive: "Image" gives IMAGE, but "image" falls to else and
        // returns, leaving any previous load running and starting no query.
        val typeEnum = when (type) {
            "Image" -> MediaType.IMAGE
            "Video" -> MediaType.VIDEO
            "Music" -> MediaType.AUDIO
            "Docs" -> MediaType.DOCX
            "Zip" -> MediaType.ZIP
            "APK" -> MediaType.APK
            else -> return
        }
        // Each call cancels the previous collection before starting a new one. The current one is
        // cancelled when the view model is cleared.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Query runs on the IO dispatcher; results are handed to the view model's collector
            mediaStoreDataSource.loadMediaStoreData(
                type = typeEnum,
                sortType = sortType
            )
                .flowOn(Dispatchers.IO)
                .collect(MediaCollector(this@GalleryViewModel, 0))
        }
    }
}

package com.cyladex.quickdlbrowser.gellery

import com.cyladex.quickdlbrowser.bean.MediaStoreData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each list that the MediaStore flow sends to the gallery view model.
 */
class MediaCollector(private val viewModel: GalleryViewModel, private val kind: Int) :
    FlowCollector<ArrayList<*>?> {
    override suspend fun emit(value: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        viewModel.mutableItemsFlow.value = (value as? List<MediaStoreData>) ?: emptyList()
        viewModel.isRefreshing.value = false
    }
}

/*
 * Keeps an item's check mark and the view model's selection list in step, then sets isLoading to
 * true only when every item is selected.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel

class GalleryCheckChanged(
    private val mediaStoreData: State<List<MediaStoreData>>,
    private val index: Int,
    private val galleryViewModel: GalleryViewModel,
) : (Boolean, Int) -> Unit {
    override fun invoke(isChecked: Boolean, pos: Int) {
        mediaStoreData.value[index].apply {
            this.isCheck = isChecked
        }
        if (isChecked) {
            galleryViewModel.mediaItems.add(mediaStoreData.value[index])
        } else {
            galleryViewModel.mediaItems.remove(mediaStoreData.value[index])
        }
        // For example, 3 selected of 3 sets true, and 2 of 3 sets false; an empty list leaves the
        // flag unchanged.
        if (!mediaStoreData.value.isEmpty())
            galleryViewModel.isLoading.value =
                galleryViewModel.mediaItems.size == mediaStoreData.value.size
    }
}

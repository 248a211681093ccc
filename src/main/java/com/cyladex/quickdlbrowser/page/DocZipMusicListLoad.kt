/*
 * Asks the gallery view model for data using the stored type and sort flag.
 */
package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.gellery.GalleryViewModel

internal class DocZipMusicListLoad(
    private val galleryViewModel: GalleryViewModel,
    private val type: String,
    private val sortType: Boolean,
) {
    fun load() {
        galleryViewModel.getData(type, sortType)
    }
}

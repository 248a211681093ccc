/*
 * Builds a suspend block that, once launched, makes the view model load data for this type and
 * sort flag.
 */
package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import kotlinx.coroutines.CoroutineScope

fun suspendLoadGalleryData(
    galleryViewModel: GalleryViewModel, type: String, sortType: Boolean,
): suspend CoroutineScope.() -> Unit = {
    galleryViewModel.getData(type, sortType)
}

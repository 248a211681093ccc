/*
 * Builds the initial check state from a snapshot of the view model's isLoading value, so the
 * returned state does not follow later changes to isLoading.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel

internal class CheckStateInit /* constructor */(
    private val galleryViewModel: GalleryViewModel
) : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            galleryViewModel.isLoading.value
        )
    }
}

/*
 * Copies the view model's current isLoading value into the shared check state, so a check state
 * made from an earlier snapshot matches the view model again.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import kotlinx.coroutines.CoroutineScope

internal class CheckStateSync /* constructor */(
    private val galleryViewModel: GalleryViewModel,
    private val check: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope): kotlin.Unit {
        check.value = galleryViewModel.isLoading.value
    }
}

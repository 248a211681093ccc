/*
 * Flips the shared check state when it is tapped, then writes the pre-flip value to both isLoading
 * and invokeCheck.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel

internal class CheckToggleAction /* constructor */(
    private val galleryViewModel: GalleryViewModel,
    private val invokeCheck: (Boolean) -> kotlin.Unit,
    private val check: MutableState<Boolean>
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        check.value = !check.value
        // After the flip, !check.value is the old value. For example, if check goes from false to
        // true, isLoading becomes false and invokeCheck receives false.
        galleryViewModel.isLoading.value = !check.value
        invokeCheck(
            !check.value
        )
    }
}

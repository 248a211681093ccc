/*
 * Applies a check-all choice to the gallery. It stores the choice in the shared check state and in
 * the view model's isLoading flag, rewrites every item in mutableItemsFlow with a matching
 * isCheck, rebuilds mediaItems from that list, and then passes the choice to invokeCheck.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class CheckAllAction /* constructor */(
    private val galleryViewModel: GalleryViewModel,
    private val invokeCheck: (Boolean) -> kotlin.Unit,
    private val check: MutableState<Boolean>
) : Function2<Boolean, Int, kotlin.Unit> {
    override operator fun invoke(checked: Boolean, index: Int) {
        check.value = checked
        galleryViewModel.isLoading.value = checked
        //更新所有选中状态
        val items: MutableStateFlow<List<MediaStoreData>> = galleryViewModel.mutableItemsFlow
        items.value = items.value.map { item -> item.copy(isCheck = checked) }
        // The selection that Delete(n) removes follows check all.
        galleryViewModel.mediaItems.clear()
        // Clearing first keeps repeated check-all taps from adding duplicates, and unchecking
        // leaves mediaItems empty.
        if (checked) galleryViewModel.mediaItems.addAll(items.value)

        invokeCheck.invoke(checked)
    }
}

package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.MediaStoreData

// Re-runs the preview screen when its scope is recomposed.
class PreviewScreenContent(
    private val mediaStoreData:MediaStoreData
) {
    @Composable
    operator fun invoke() {
        PreviewScreen(mediaStoreData)
    }
}

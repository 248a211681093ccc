/*
 * Packs the data and both callbacks into a no-argument composable object that calls DialogInfo
 * with them unchanged. This lets it be passed wherever a plain composable lambda is expected.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class DialogInfoRecompose(
    private val mediaStoreData: MediaStoreData,

    private val onDismissRequest: (() -> Unit),
    private val onConfirmation: (() -> Unit),
): @Composable () -> Unit{

    @Composable
    override fun invoke() {
        DialogInfo(
            mediaStoreData = mediaStoreData,
            onDismissRequest = onDismissRequest,
            onConfirmation = onConfirmation
        )
    }
}

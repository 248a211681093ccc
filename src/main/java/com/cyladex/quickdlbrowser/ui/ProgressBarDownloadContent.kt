/*
 * Composable holder rendering ProgressBarDownload with the modifier and progress value fixed at
 * construction time.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProgressBarDownloadContent(
    private val modifier: Modifier,
    private val value: Float,
) {
    @Composable
    fun invoke() {
        ProgressBarDownload(modifier, value)
    }
}

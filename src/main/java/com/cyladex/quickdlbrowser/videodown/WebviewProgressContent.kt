/*
 * Restart lambda that recomposes the activity's WebviewProgress with the flags captured at
 * construction and with bit 1 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs WebviewProgress when its recompose scope is invalidated
internal class WebviewProgressContent(
    private val activity: VideoDownLoadActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flag is ignored, and only the stored changed value is passed on.
     */
    override fun invoke(composer: Composer, defaultFlag: Int) {
        activity.WebviewProgress(composer, updateChangedFlags(changed or 1))
    }
}

/*
 * Composable content that draws the activity's screen through initViewStatus, or skips the work
 * when Compose reports nothing changed.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.Composer

internal class OnCreateContent(private val activity: VideoDownLoadActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits show unchanged inputs and the composer allows skipping, the whole
        // group is skipped rather than recomposed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // all five parameters use their defaults
            activity.initViewStatus(null, false, 0L, 0L, false, composer, 262144, 31)
        }
    }
}

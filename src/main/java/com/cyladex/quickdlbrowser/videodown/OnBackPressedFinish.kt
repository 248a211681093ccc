/*
 * Closes the given activity each time this callback is invoked.
 */
package com.cyladex.quickdlbrowser.videodown

internal class OnBackPressedFinish(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

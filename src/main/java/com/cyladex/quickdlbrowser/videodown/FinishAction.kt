/*
 * Callback that closes the hosting activity by calling finish on it.
 */
package com.cyladex.quickdlbrowser.videodown

class FinishAction(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

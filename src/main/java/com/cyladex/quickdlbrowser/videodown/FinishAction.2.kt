package com.cyladex.quickdlbrowser.videodown

/**
 * Wraps finish() as a plain callback for handlers taking () -> Unit.
 */
class FinishAction(val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/*
 * A no-argument callback that closes the given activity when invoked.
 */
package com.cyladex.quickdlbrowser.videodown

class FinishActivityAction(private val activity: VideoDownLoadActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}

/*
 * Callback that launches the download guide screen with an explicit intent, using the given
 * activity as context.
 */
package com.cyladex.quickdlbrowser.videodown

import android.content.Intent

class OpenGuideAction(private val activity: VideoDownLoadActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, DownLoadGuideActivity::class.java))
    }
}

/*
 * Callback that ends the video model's refresh by setting isRefreshing to false.
 */
package com.cyladex.quickdlbrowser.videodown

class ClearRefreshingAction(private val activity: VideoDownLoadActivity) : () -> Unit {
    override fun invoke() {
        activity.videoModel.isRefreshing.value = false
    }
}

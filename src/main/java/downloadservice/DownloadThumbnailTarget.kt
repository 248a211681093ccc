package downloadservice

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyladex.quickdlbrowser.bean.DownloadTask
import com.cyladex.quickdlbrowser.service.DownloadForegroundService

/** Keeps the video's first frame as the thumbnail of its progress notification (kind 0: the only one). */
class DownloadThumbnailTarget(
    private val kind: Int,
    private val service: DownloadForegroundService,
    private val task: DownloadTask
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.bitmapCache[task.url] = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

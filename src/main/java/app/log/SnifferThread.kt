package app.log

import android.webkit.MimeTypeMap
import app.media.VideoExtensions
import com.cyladex.quickdlbrowser.bean.DetectedVideoInfo
import com.cyladex.quickdlbrowser.bean.VideoFormat
import com.cyladex.quickdlbrowser.bean.VideoInfo
import com.cyladex.quickdlbrowser.event.NewVideoItemDetectedEvent
import org.greenrobot.eventbus.EventBus
import java.net.HttpURLConnection
import java.net.URL
import java.util.SortedMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Takes the video requests the page's WebView client queued, asks the server for each one's size
 * (retries times more on failure) and puts it into the detected-videos map by URL, then posts
 * NewVideoItemDetectedEvent. Runs until interrupted.
 */
class SnifferThread(
    private val queue: BlockingQueue<Any>,
    private val videoMap: SortedMap<String, VideoInfo>,
    private val retries: Int
) : Thread() {

    override fun run() {
        while (!isInterrupted) {
            val detected = try {
                queue.poll(1, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                return
            } as? DetectedVideoInfo ?: continue
            val url = detected.url ?: continue
            // pending holds the URLs being sniffed, so two threads never sniff the same one.
            if (!synchronized(pending) { !videoMap.containsKey(url) && pending.add(url) }) continue
            try {
                videoMap[url] = sniff(detected, url)
            } finally {
                synchronized(pending) { pending.remove(url) }
            }
            EventBus.getDefault().post(NewVideoItemDetectedEvent())
        }
    }

    private fun sniff(detected: DetectedVideoInfo, url: String): VideoInfo {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
        val format = VideoExtensions.extensions.firstOrNull { extension.contains(it) } ?: "mp4"
        var size = 0L
        for (attempt in 0..retries) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                size = connection.contentLengthLong.coerceAtLeast(0)
                connection.disconnect()
                break
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val fileName = url.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
        return VideoInfo(url, fileName, VideoFormat(format), size, detected.sourcePageUrl, detected.sourcePageTitle)
    }

    companion object {
        private val pending = HashSet<String>()
    }
}

package download

import app.animation.DownloadQueue
import com.cyladex.quickdlbrowser.bean.DownloadTask
import java.io.File
import java.net.URL

/**
 * Downloads an m3u8 playlist: index.m3u8 as fetched, then every segment it lists appended in order
 * to index.mp4 (the file the downloads page opens). task.size grows with the bytes of the segments
 * fetched so far.
 */
class M3u8DownloadThread(queue: DownloadQueue, task: DownloadTask) : FileDownloadThread(queue, task) {

    override fun download(dir: File) {
        val playlistFile = File(dir, "index.m3u8")
        var playlistUrl = task.url
        var lines = URL(playlistUrl).readText().lines()
        // A master playlist names variant playlists: take the first.
        val variant = lines.firstOrNull { it.isNotBlank() && !it.startsWith("#") && it.substringBefore('?').endsWith(".m3u8") }
        if (variant != null) {
            playlistUrl = URL(URL(playlistUrl), variant).toString()
            lines = URL(playlistUrl).readText().lines()
        }
        playlistFile.writeText(lines.joinToString("\n"))
        val segments = lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { URL(URL(playlistUrl), it).toString() }
        val target = File(dir, "index.mp4")
        target.outputStream().use { output ->
            task.status = "running"
            for (segment in segments) {
                if (isInterrupted) throw InterruptedException()
                val part = File(dir, "segment.ts")
                val before = task.totalDownloaded
                copyUrl(segment, part, false)
                task.size.addAndGet(task.totalDownloaded - before)
                part.inputStream().use { it.copyTo(output) }
                part.delete()
            }
        }
    }
}

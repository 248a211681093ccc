/*
 * run drives one task: it makes the temp folder, calls the overridable download step, writes the
 * title file, renames the folder to its final name and tells the queue the task is finished.
 * Subclasses replace download and reuse copyUrl, which streams a URL into a file. copyUrl checks
 * for interrupts as it goes and adds each chunk to task.totalDownloaded. task.status moves from
 * loading to running, and then to finish or error.
 */
package download

import app.animation.DownloadQueue
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.bean.DownloadTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a plain video file into AppConfig.videoPath/<taskId>/video.<ext>, beside the files
 * "normalVideoType" (the extension) and "videoTitle" that the downloads page reads. Works in
 * "<taskId>.temp" and renames it when done; an interrupt (cancel) stops it and drops the folder.
 */
open class FileDownloadThread(val queue: DownloadQueue, val task: DownloadTask) : Thread() {

    /**
     * Computed on each read, so it follows the current videoPath and taskId.
     */
    protected val tempDir: File get() = File(AppEF.instance.appConfig.videoPath, task.taskId + ".temp")

    override fun run() {
        val dir = tempDir
        try {
            dir.mkdirs()
            task.status = "loading"
            download(dir)
            // An interrupt seen after download returns still counts as a cancel, so the half-done
            // folder is dropped and not renamed.
            if (isInterrupted) throw InterruptedException()
            File(dir, "videoTitle").writeText(videoTitle())
            dir.renameTo(File(AppEF.instance.appConfig.videoPath, task.taskId))
            task.status = "finish"
        } catch (e: InterruptedException) {
            dir.deleteRecursively()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            task.status = "error"
            // Any other failure also drops the folder, but it falls through to finishTask with
            // status error.
            dir.deleteRecursively()
        }
        queue.finishTask(task.taskId)
    }

    protected fun videoTitle(): String =
        if (task.sourcePageTitle.isNullOrEmpty()) task.fileName else task.sourcePageTitle

    protected open fun download(dir: File) {
        File(dir, "normalVideoType").writeText(task.fileExtension)
        copyUrl(task.url, File(dir, "video." + task.fileExtension), true)
    }

    /** Copies url into file; with countSize, the length found goes to task.size when none was known. */
    protected fun copyUrl(url: String, file: File, countSize: Boolean) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            // A status outside 2xx becomes an IOException, which run turns into status error.
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP " + connection.responseCode)
            // task.size is set only when counting is asked for, no size is known yet, and the
            // server sends a length. Otherwise task.size is left unchanged.
            if (countSize && task.size.get() <= 0 && connection.contentLengthLong > 0) {
                task.size.set(connection.contentLengthLong)
            }
            task.status = "running"
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        // Checked before each read, so a cancel stops the copy within one 16 KB
                        // buffer.
                        if (isInterrupted) throw InterruptedException()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        task.totalDownloaded += read
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}

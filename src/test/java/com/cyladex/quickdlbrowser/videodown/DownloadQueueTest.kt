package com.cyladex.quickdlbrowser.videodown

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.animation.DownloadQueue
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.bean.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(AndroidJUnit4::class)
@Config(application = AppEF::class)
class DownloadQueueTest {

    @Test
    fun queuedTaskIsListedAndDownloadsIntoTheVideoFolder() {
        val body = ByteArray(50_000) { (it % 251).toByte() }
        val server = ServerSocket(0)
        thread {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                while (input.readLine()?.isNotEmpty() == true) { }
                socket.getOutputStream().apply {
                    write("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    write(body)
                    flush()
                }
            }
        }
        val queue = DownloadQueue(1)
        val task = DownloadTask(ApplicationProvider.getApplicationContext(), "clip", "normal", "mp4",
            "http://localhost:${server.localPort}/clip.mp4", "http://localhost/page", "Clip", 0L)

        queue.add(task)
        assertSame(task, queue.taskMap[task.taskId])

        for (i in 0 until 100) {
            if (task.status == "finish" || task.status == "error") break
            Thread.sleep(50)
        }
        server.close()
        assertEquals("finish", task.status)
        assertEquals(body.size.toLong(), task.totalDownloaded)
        val folder = File(AppEF.instance.appConfig.videoPath, task.taskId)
        assertEquals(body.size.toLong(), File(folder, "video.mp4").length())
        assertEquals("Clip", File(folder, "videoTitle").readText())
    }
}

package com.cyladex.quickdlbrowser.videodown

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.log.SnifferThread
import app.log.WorkerPool
import com.cyladex.quickdlbrowser.bean.DetectedVideoInfo
import com.cyladex.quickdlbrowser.bean.VideoInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket
import java.util.Collections
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingQueue

@RunWith(AndroidJUnit4::class)
class VideoSnifferTest {

    @Test
    fun detectedVideoRequestBecomesOneListedVideo() {
        val found: SortedMap<String, VideoInfo> = Collections.synchronizedSortedMap(TreeMap())
        val pool = WorkerPool(LinkedBlockingQueue(), found, 1, 0)
        pool.threads.add(SnifferThread(pool.taskQueue, pool.downloadTaskMap, pool.threadParam))
        pool.threads.forEach { it.start() }
        // Nothing listens on this port: the size stays unknown, the video is still listed.
        val port = ServerSocket(0).use { it.localPort }
        val url = "http://localhost:$port/media/clip.mp4?token=1"
        repeat(2) { pool.taskQueue.add(DetectedVideoInfo(url, "http://localhost:$port/page", "Page")) }
        for (i in 0 until 100) {
            if (found.isNotEmpty() && pool.taskQueue.isEmpty()) break
            Thread.sleep(50)
        }
        pool.stop()

        val model = VideoMainViewModel()
        model.updateVideoList(found)
        assertEquals(1, model.videoCount.value)
        assertEquals("mp4", model.videoList[0].videoFormat.name)
        assertEquals("clip", model.videoList[0].fileName)
        assertEquals("Page", model.videoList[0].sourcePageTitle)
    }
}

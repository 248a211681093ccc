package app.log

import com.cyladex.quickdlbrowser.bean.VideoInfo
import java.util.SortedMap
import java.util.concurrent.BlockingQueue

/**
 * The video sniffer's threads: threadCount SnifferThreads sharing one queue of detected requests
 * and one map of videos found. A Thread starts only once, so the owner rebuilds threads after stop().
 */
class WorkerPool(
    val taskQueue: BlockingQueue<Any>,
    val downloadTaskMap: SortedMap<String, VideoInfo>,
    val threadCount: Int,
    val threadParam: Int
) {
    var threads: MutableList<SnifferThread> = ArrayList()

    fun stop() {
        for (thread in threads) {
            thread.interrupt()
        }
    }
}

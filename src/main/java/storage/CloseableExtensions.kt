package storage

import android.os.Environment
import android.os.StatFs
import java.io.File

/** Total and free bytes of one storage volume. */
class StorageInfo(val totalBytes: Long, val freeBytes: Long)

fun storageInfoOf(dir: File): StorageInfo {
    val stat = StatFs(dir.path)
    return StorageInfo(stat.totalBytes, stat.availableBytes)
}

/** Storage figures of the device's own storage (the data partition). */
object CloseableExtensions {
    /** (total bytes, used bytes, used percent). */
    @JvmStatic
    fun getStorageInfo(): Triple<Long, Long, Double> {
        val info = storageInfoOf(Environment.getDataDirectory())
        val used = info.totalBytes - info.freeBytes
        return Triple(info.totalBytes, used, used * 100.0 / info.totalBytes)
    }

    /** "used/total", e.g. "40.12 GB/118.03 GB". */
    @JvmStatic
    fun getStorageText(): String {
        val (total, used, _) = getStorageInfo()
        return format.formatFileSize(used) + "/" + format.formatFileSize(total)
    }
}

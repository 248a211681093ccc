/*
 * Reads the device's RAM figures from ActivityManager and turns byte counts into text with two
 * decimals. Each getter queries a fresh MemoryInfo on every call, so the figures are never cached
 * between calls. The only difference between the two FourthPle getters is whether formatBytes is
 * asked for MB or GB.
 */
package app.sysinfo.memory

import android.app.ActivityManager
import android.content.Context
import com.cyladex.quickdlbrowser.phoneinfo.FourthPle

/**
 * Binary units: ONE_MB is 1,048,576 bytes and ONE_GB is 1,073,741,824 bytes.
 */
object MemoryUnits {
    const val ONE_MB = 1024L * 1024L
    const val ONE_GB = ONE_MB * 1024L
}

object MemoryUtils {

    /** Bytes to MB, as a Float (RAM curve and ring values). */
    const val MEMORY_DIVISOR = 1048576f

    /**
     * 格式化字节数为可读字符串
     */
    fun formatBytes(value: Long, isShort: Boolean): String {
        // Below 1 KB the count is returned unscaled, for example 512 gives "512 B".
        if (value < 1024L) {
            return "$value B"
        }

        val unit: Double
        val unitStr: String

        // Anything at or above 1 MB uses MB or GB by isShort alone, so with isShort false 512 MB
        // becomes "0.50 GB". Below 1 MB, 1536 becomes "1.50 KB".
        if (value < MemoryUnits.ONE_MB) {
            unit = 1024.0
            unitStr = " KB"
        } else if (isShort) {
            unit = MemoryUnits.ONE_MB.toDouble()
            unitStr = " MB"
        } else {
            unit = MemoryUnits.ONE_GB.toDouble()
            unitStr = " GB"
        }

        // String.format uses the default locale, so the decimal separator can be a comma.
        val result = String.format("%.2f", value.toDouble() / unit)
        return "$result$unitStr"
    }

    /**
     * 获取内存使用情况
     * @return FourthPle<使用百分比, 可用内存, 总内存, 已使用内存>
     */
    fun getMemoryUsage(context: Context): FourthPle<Float, String, String, String> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)

        val available = info.availMem
        val total = info.totalMem
        // For example, a total of 8 GB with 2 GB available gives 6 GB used and a percentage of
        // 75.0. A zero total makes 0.0/0.0, which is NaN.
        val used = total - available

        val availStr = formatBytes(available, false)
        val totalStr = formatBytes(total, false)
        val usedStr = formatBytes(used, false)
        val percentage = (used.toDouble() / total.toDouble() * 100.0).toFloat()

        return FourthPle(percentage, availStr, totalStr, usedStr)
    }

    /**
     * 获取内存使用情况（以 MB 为单位）
     * @return FourthPle<使用百分比, 可用内存, 总内存, 已使用内存>
     */
    fun getMemoryUsageCompact(context: Context): FourthPle<Float, String, String, String> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)

        val available = info.availMem
        val total = info.totalMem
        val used = total - available

        val availStr = formatBytes(available, true)
        val totalStr = formatBytes(total, true)
        val usedStr = formatBytes(used, true)
        val percentage = (used.toDouble() / total.toDouble() * 100.0).toFloat()

        return FourthPle(percentage, availStr, totalStr, usedStr)
    }

    /**
     * 获取内存信息（返回 Triple）
     * @return Triple<可用百分比, 可用内存, 总内存>
     */
    fun getMemoryTriple(context: Context): Triple<Float, Long, Long> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)

        // The value named used holds availMem, so the percentage is the available share. For
        // example, 2 GB free of 8 GB gives 25.0, and the Long is the raw available bytes.
        val used = info.availMem
        val total = info.totalMem
        val percentage = (used.toDouble() / total.toDouble() * 100.0).toFloat()

        return Triple(percentage, used, total)
    }
}

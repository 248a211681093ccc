package app.sysinfo.cpu

import java.io.File

/** CPU frequency limits in kHz, read from the cpufreq nodes of every core. */
object CpuFreqUtils {

    private fun readAll(node: String): List<Long> {
        val cores = Runtime.getRuntime().availableProcessors()
        return (0 until cores).mapNotNull { i ->
            try {
                File("/sys/devices/system/cpu/cpu$i/cpufreq/$node").readText().trim().toLongOrNull()
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getMaxFreq(): Long = readAll("cpuinfo_max_freq").maxOrNull() ?: 0L

    fun getMinFreq(): Long = readAll("cpuinfo_min_freq").minOrNull() ?: 0L
}

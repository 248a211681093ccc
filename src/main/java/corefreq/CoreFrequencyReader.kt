package corefreq

import java.io.File

/** Current frequency (kHz text) of each core, paired with the core's number counted from 1. */
object CoreFrequencyReader {

    fun readCoreFrequencies(): List<Pair<String?, String?>> {
        val cores = Runtime.getRuntime().availableProcessors()
        return (0 until cores).map { i ->
            val freq = try {
                File("/sys/devices/system/cpu/cpu$i/cpufreq/scaling_cur_freq").readText().trim()
            } catch (e: Exception) {
                null
            }
            (i + 1).toString() to freq
        }
    }
}

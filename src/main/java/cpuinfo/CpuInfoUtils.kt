/*
 * Reads CPU facts from sysfs nodes and from Build. readNode turns a missing, unreadable or empty
 * node into null, so the getters that read nodes give null rather than throw.
 */
package cpuinfo

import android.os.Build
import app.sysinfo.cpu.CpuFreqUtils
import java.io.File

/** Texts for the CPU table: frequencies (MHz), ABIs and the scaling governor of core 0. */
object CpuInfoUtils {

    private fun readNode(path: String): String? = try {
        File(path).readText().trim().ifEmpty { null }
    } catch (e: Exception) {
        null
    }

    fun getDeviceFrequency(): String? {
        val max = CpuFreqUtils.getMaxFreq()
        // Integer division truncates, so 1800000 / 1000 gives "1800 MHz". A maximum of zero or
        // less gives null.
        return if (max > 0) "${max / 1000} MHz" else null
    }

    fun getSupportedAbis(): String? = Build.SUPPORTED_ABIS.joinToString(", ")

    fun getCpuGovernor(): String? = readNode("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")

    /**
     * Node text that is not a number fails toLongOrNull and gives null, as a missing node does.
     */
    fun getCurrentFrequency(): String? =
        readNode("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")?.toLongOrNull()?.let { "${it / 1000} MHz" }
}

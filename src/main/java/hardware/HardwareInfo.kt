package hardware

import android.os.Build
import corefreq.CoreFrequencyReader
import gpuinfo.GpuInfoHolder
import java.io.File

/** Current frequency (kHz text) of each core; a core whose node can't be read gives "". */
fun cpuInfo(): List<String> = CoreFrequencyReader.readCoreFrequencies().map { it.second ?: "" }

/** Snapshot of CPU (/proc/cpuinfo), GPU (GL strings) and device (Build) facts. */
object HardwareInfo {
    val cpu = LinkedHashMap<String, String>()
    val gpu = LinkedHashMap<String, String>()
    val device = LinkedHashMap<String, String>()

    fun loadCpuInfo() {
        File("/proc/cpuinfo").readLines().forEach { line ->
            val parts = line.split(":", limit = 2)
            if (parts.size == 2 && parts[0].isNotBlank()) cpu[parts[0].trim()] = parts[1].trim()
        }
    }

    fun loadGpuInfo() {
        gpu["renderer"] = GpuInfoHolder.renderer?.toString() ?: ""
        gpu["vendor"] = GpuInfoHolder.vendor?.toString() ?: ""
        gpu["version"] = GpuInfoHolder.version?.toString() ?: ""
    }

    fun loadDeviceInfo() {
        device["brand"] = Build.BRAND
        device["model"] = Build.MODEL
        device["manufacturer"] = Build.MANUFACTURER
        device["device"] = Build.DEVICE
        device["board"] = Build.BOARD
        device["hardware"] = Build.HARDWARE
    }
}

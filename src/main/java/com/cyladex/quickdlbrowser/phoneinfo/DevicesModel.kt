/*
 * Collects device facts for a Compose screen. Core count, chip name, CPU frequency range and RAM
 * usage are computed once, when the view model is built. Battery level, voltage, temperature,
 * charging state, charging source and health are pushed into flows and Compose states by an
 * ACTION_BATTERY_CHANGED receiver. That receiver is registered in init and unregistered in
 * onCleared, so its lifetime follows the view model. The battery percent is also copied into a
 * companion field that outlives any instance and is seeded from BatteryManager's capacity property
 * at construction.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.AppContextHolder
import app.sysinfo.cpu.CpuFreqUtils
import app.sysinfo.memory.MemoryUtils
import com.cyladex.quickdlbrowser.R
import java.io.BufferedReader
import java.io.FileReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.DebugLog

class DevicesModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the processor count as text, or "N/A" if the runtime call throws.
     */
    val cpuCores = mutableStateOf(
        try {
            Runtime.getRuntime().availableProcessors().toString()
        } catch (e: Exception) {
            "N/A"
        }
    )

    // "Hardware" line of /proc/cpuinfo, replaced by a system property on some brands
    val hardware = mutableStateOf(run {
        // Holds the first "Hardware" value found, or an empty string when no such line exists.
        var hardwareName = try {
            FileReader("/proc/cpuinfo").use { fileReader ->
                BufferedReader(fileReader).use { reader ->
                    var result = ""
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (!line.isBlank()) {
                            // Splits each line at most once on a colon followed by whitespace. For
                            // example, "Hardware\t: XYZ" gives "Hardware\t" and "XYZ", which trim
                            // to a match. A line with nothing after the colon stays in one part
                            // and is skipped.
                            val parts = Regex(":\\s+").split(line, 2).toTypedArray()
                            if (parts.size == 2 && parts[0].trim() == "Hardware") {
                                result = parts[1].trim()
                                break
                            }
                        }
                    }
                    result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed read returns at once, so the brand overrides below are skipped.
            return@run Build.HARDWARE
        }
        val brand = Build.BRAND
        // The brand checks call the hidden SystemProperties.get through reflection. They sit
        // outside the try, so any exception from them propagates out of construction.
        if (brand.equals("samsung", ignoreCase = true)) {
            val systemProperties = Class.forName("android.os.SystemProperties")
            hardwareName = systemProperties.getDeclaredMethod("get", String::class.java)
                .invoke(systemProperties, "ro.board.platform") as String
        }
        if (brand.equals("Redmi", ignoreCase = true)) {
            val systemProperties = Class.forName("android.os.SystemProperties")
            hardwareName = systemProperties.getDeclaredMethod("get", String::class.java)
                .invoke(systemProperties, "ro.soc.model") as String
        }
        // An empty value, whether from a missing cpuinfo line or an empty property, falls back to
        // Build.HARDWARE.
        if (hardwareName.isEmpty()) {
            hardwareName = Build.HARDWARE
        }
        hardwareName
    })

    // "min MHz~max MHz", frequencies are read in kHz
    val cpuFreqRange = mutableStateOf(run {
        // maxFreq is set before the minimum is read. If only the minimum read throws, the maximum
        // is kept and the minimum becomes 0. For example, 300000 and 2400000 give "300 MHz~2400
        // MHz".
        var maxFreq = 0
        val minFreq = try {
            maxFreq = (CpuFreqUtils.getMaxFreq().toDouble() / 1000.0).toInt()
            (CpuFreqUtils.getMinFreq().toDouble() / 1000.0).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        "$minFreq MHz~$maxFreq MHz"
    })

    // (used, total)
    val memoryUsage = mutableStateOf(run {
        // Read once at construction and never refreshed. Used memory is total minus available,
        // both formatted by MemoryUtils.
        val activityManager = AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val availMem = memoryInfo.availMem
        val totalMem = memoryInfo.totalMem
        MemoryUtils.formatBytes(availMem, false)
        val total = MemoryUtils.formatBytes(totalMem, false)
        val used = MemoryUtils.formatBytes(totalMem - availMem, false)
        Pair(used, total)
    })
    /**
     * Each mutable flow is written only by the receiver and is paired with a read-only view. The
     * Compose state aliases below are the same objects as their originals.
     */
    val batteryLevelFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val batteryLevelState: StateFlow<Int> = batteryLevelFlow.asStateFlow()
    val voltageFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val voltageState: StateFlow<Int> = voltageFlow.asStateFlow()
    val temperatureFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val temperatureState: StateFlow<Int> = temperatureFlow.asStateFlow()
    val isPlugged = mutableStateOf(false)
    val isPluggedState = isPlugged
    val batteryHealth = mutableStateOf("UNKNOWN")
    val batteryHealthState = batteryHealth
    val pluggedSource = mutableStateOf("")
    val pluggedSourceState = pluggedSource

    companion object {
        /**
         * Shared by all instances. It keeps the last known percent after a model is cleared.
         */
        var lastBatteryPercent: Int = 0
    }
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            DebugLog.log("BatteryReceiver", "Level: $level, Scale: $scale")

            // The -1 defaults mark missing extras, and scale > 0 rules out division by zero. For
            // example, level 45 with scale 50 gives 90.
            if (level >= 0 && scale > 0) {
                val batteryPct = (level / scale.toFloat() * 100).toInt()
                DebugLog.log("BatteryReceiver", "Battery Percent: $batteryPct")
                batteryLevelFlow.value = batteryPct
                lastBatteryPercent = batteryPct
            }

            // get battery voltage
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            val temperatureRaw = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // Only 0 counts as unplugged, so a missing extra (-1) also sets true.
            isPluggedState.value = plugged != 0
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            // Over-voltage maps to R.string.voltage. Health codes not listed here show the unknown
            // text.
            val healthStr = when (health) {
                BatteryManager.BATTERY_HEALTH_DEAD -> AppContextHolder.getContext().getString(R.string.dead)
                BatteryManager.BATTERY_HEALTH_GOOD -> AppContextHolder.getContext().getString(R.string.good)
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> AppContextHolder.getContext().getString(R.string.unknown)
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> AppContextHolder.getContext().getString(R.string.unspecified_failure)
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> AppContextHolder.getContext().getString(R.string.overheat)
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> AppContextHolder.getContext().getString(R.string.voltage)
                else -> AppContextHolder.getContext().getString(R.string.unknown)
            }
            batteryHealth.value= healthStr

            // A missing voltage or temperature leaves the previous flow value in place.
            if (voltage != -1) {
                voltageFlow.value = voltage
            }
            if (temperatureRaw != -1) {
                // The extra is in tenths of a degree Celsius, and integer division truncates, so
                // 356 becomes 35.
                val temperatureC = temperatureRaw / 10
                temperatureFlow.value = temperatureC
            }
            // Unplugged states and unlisted source codes show the R.string.battery text.
            val pluggedStr = when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC -> "plugged ac"
                BatteryManager.BATTERY_PLUGGED_USB -> "plugged usb"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "plugged wireless"
                BatteryManager.BATTERY_PLUGGED_DOCK -> "plugged dock"
                else -> context.resources?.getString(R.string.battery).toString()
            }
            pluggedSource.value = pluggedStr
        }
    }

    init {
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state soon
        // after it is registered, not only on the next change.
        application.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // fallback using BatteryManager property
        val bm = application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val pct = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Only a positive capacity overwrites the shared percent, so an unsupported or failed read
        // keeps the previous value.
        if (pct > 0) lastBatteryPercent = pct

    }
    override fun onCleared() {
        super.onCleared()
        // The receiver was registered on the application context, so it has to be removed here or
        // it would keep writing into a cleared model.
        getApplication<Application>().unregisterReceiver(batteryReceiver)
    }
}

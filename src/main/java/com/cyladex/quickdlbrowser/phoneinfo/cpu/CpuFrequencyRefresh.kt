/*
 * Polls cpuInfo every two seconds and writes each result into the shared state, looping until its
 * coroutine is cancelled.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import androidx.compose.runtime.MutableState
import hardware.cpuInfo
import kotlinx.coroutines.delay

suspend fun refreshCpuFrequencies(cpuFrequencyState: MutableState<List<String>>) {
    // The first delay keeps the initial value on screen for two seconds.
    delay(2000)
    while (true) {
        val newValue = cpuInfo()

        cpuFrequencyState.value = newValue
        delay(2000)
    }
}

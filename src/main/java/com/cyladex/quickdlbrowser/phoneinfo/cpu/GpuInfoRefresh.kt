/*
 * Replaces the GPU map in shared state with fresh gpuInfo every second, looping until its
 * coroutine is cancelled.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun refreshGpuInfo(state: MutableState<Map<String, String>>) {
    delay(1000)
    while (true) {
        state.value = gpuInfo()
        delay(1000)
    }
}

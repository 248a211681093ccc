/*
 * Polls memory figures once a second and pushes them into Compose state. Each pass writes the
 * shared ramPercent that the curve animation reads. It puts the scaled second value of
 * getMemoryTriple and the compact usage tuple into Ref holders. It then formats strings into the
 * four MutableStates that the ring card shows. ramRingEffect puts its plain arguments into Ref
 * holders and runs the loop until its coroutine is cancelled.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import log.debugLog
import app.sysinfo.memory.MemoryUtils

private suspend fun RamRingUsageUpdate(
    context: Context,
    canUseMemory: Ref.FloatRef,
    fourthPle: Ref.ObjectRef<FourthPle<Float, String, String, String>>,
    memoryUseStrState: MutableState<String>,
    memoryAvalableUseStrState: MutableState<String>,
    numUserStrState: MutableState<String>,
    numUserPrecentState: MutableState<String>
) {
    while (true) {
        // The delay comes first, so the first values appear about one second after the loop
        // starts.
        delay(1000)

        // 获取各类内存信息
        val chartSweep = MemoryUtils.getMemoryTriple(context).second / MemoryUtils.MEMORY_DIVISOR

        // Float remainder: 130 becomes 30, and values from 0 up to 100 stay unchanged.
        ramPercent = chartSweep % 100
        debugLog("canUseMemoryChange:${ramPercent}")

        canUseMemory.element = chartSweep

        // The tuple in the Ref is replaced; its fourth and second fields feed the used and
        // available value texts.
        fourthPle.element =
            MemoryUtils.getMemoryUsageCompact(context)
        memoryUseStrState.value = fourthPle.element.fourth
        memoryAvalableUseStrState.value = fourthPle.element.second

        val ple = MemoryUtils.getMemoryUsage(context)
        // first is truncated, so 63.8 gives "63%"; the used/total text joins fourth and third with
        // a slash.
        numUserPrecentState.value = "${ple.first.toInt()}%"
        numUserStrState.value =
            ple.fourth + "/" + ple.third
    }
}

/** RamRing's one-second poll: the states it shows are refreshed by RamRingUsageUpdate. */
internal suspend fun ramRingEffect(
    context: Context,
    canUseMemory: Float,
    fourthPle: FourthPle<Float, String, String, String>,
    memoryUseStrState: MutableState<String>,
    memoryAvalableUseStrState: MutableState<String>,
    numUserStrState: MutableState<String>,
    numUserPrecentState: MutableState<String>
) {
    // Only the MutableStates and ramPercent are visible outside this call; reassigning these Ref
    // elements does not change the caller's arguments.
    val canUse = Ref.FloatRef()
    canUse.element = canUseMemory
    val ple = Ref.ObjectRef<FourthPle<Float, String, String, String>>()
    ple.element = fourthPle
    RamRingUsageUpdate(context, canUse, ple, memoryUseStrState, memoryAvalableUseStrState, numUserStrState, numUserPrecentState)
}

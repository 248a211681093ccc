/*
 * Polls the battery charge percentage every 10 seconds and writes it to the shared model's
 * batteryLevelFlow until its coroutine is cancelled.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.content.Context
import android.os.BatteryManager
import com.cyladex.quickdlbrowser.phoneinfo.DevicesModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun batteryLevelLoop(context: Context, devicesModel: Ref.ObjectRef<DevicesModel>) {
    while (true) {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Zero or negative readings leave the previous value in place.
        if (batLevel > 0) {
            devicesModel.element.batteryLevelFlow.value = batLevel
        }
        delay(10000)
    }
}

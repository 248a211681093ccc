/*
 * Writes getBatteryCapacity's result as text into mCurrentMAH once at once and then every 10
 * seconds, until the coroutine is cancelled during a delay.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun updateBatteryCapacity(mCurrentMAH: Ref.ObjectRef<MutableState<String>>, context: Context) {
    mCurrentMAH.element.value = getBatteryCapacity(context).toString()
    delay(10000)
    while (true) {
        mCurrentMAH.element?.value = getBatteryCapacity(context).toString()
        delay(10000)
    }
}

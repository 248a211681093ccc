/*
 * Sets showRate back to 0 and then records the last rate-show time through DataCacheUtils.
 * SettingContentShowRateReset does the same two steps in reverse order.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class SettingContentShowRateClose(private val showRate: MutableState<Int>) : Function0<Unit> {
    override fun invoke(): Unit {
        showRate.value = 0
        DataCacheUtils.saveLastRateShowTime()
    }
}

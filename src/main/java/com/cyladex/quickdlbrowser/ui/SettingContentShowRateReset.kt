/*
 * Records the last rate-show time first and only then sets showRate to 0, so the save finishes
 * before the state changes.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class SettingContentShowRateReset(private val showRate: MutableState<Int>) : Function0<Unit> {
    override fun invoke(): Unit {
        DataCacheUtils.saveLastRateShowTime()
        showRate.value = 0
    }
}

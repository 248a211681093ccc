/*
 * Dismisses the rate prompt by resetting the shared state to 0, then records the show time through
 * DataCacheUtils.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class RateCancelAction(private val showRateState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        showRateState.value = 0
        DataCacheUtils.saveLastRateShowTime()
    }
}

/*
 * Finishes the rate prompt: it records the show time through DataCacheUtils first, then hides the
 * prompt by resetting the state to 0.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class RateDoneAction(private val showRateState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        DataCacheUtils.saveLastRateShowTime()
        showRateState.value = 0
    }
}

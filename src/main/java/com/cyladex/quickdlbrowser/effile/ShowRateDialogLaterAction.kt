/*
 * A callback that records the rate dialog show time through DataCacheUtils, then sets the shared
 * state to 0.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class ShowRateDialogLaterAction(
    private val showRateState: MutableState<Int>
): Function0<Unit> {
    override fun invoke() {
        DataCacheUtils.saveLastRateShowTime()
        showRateState.value = 0
    }
}

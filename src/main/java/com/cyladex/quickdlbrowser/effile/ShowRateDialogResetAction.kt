/*
 * A callback that sets the shared rate state to 0 before recording the show time through
 * DataCacheUtils.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils

class ShowRateDialogResetAction(
    private val showRateState: MutableState<Int>
): Function0<Unit> {
    override fun invoke() {
        showRateState.value = 0
        DataCacheUtils.saveLastRateShowTime()
    }
}

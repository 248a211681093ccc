package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.DialogRate

/**
 * The rate prompt after the check screen's loading: shown when DataCacheUtils allows it (three
 * days since the last prompt, not rated yet); later and close both store the time.
 */
@Composable
fun showRateDialog() {
    if (DataCacheUtils.shouldShowRateDialog(false)) {
        val showRateState = rememberSaveable(init = ShowRateStateInit)
        if (showRateState.value == 1) {
            DialogRate(
                onDismissRequest = ShowRateDialogLaterAction(showRateState),
                onConfirmation = ShowRateDialogResetAction(showRateState)
            )
        }
    }
}

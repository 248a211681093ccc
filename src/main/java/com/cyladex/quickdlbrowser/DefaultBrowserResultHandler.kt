/*
 * Activity-result callback that hides the default-browser bottom sheet when the launched screen
 * returns. RESULT_OK and every other result code set the same visibility state to false.
 */
package com.cyladex.quickdlbrowser

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class DefaultBrowserResultHandler(
    private val showBottomSheetDefBrowser: MutableState<Boolean>,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showBottomSheetDefBrowser.value = false
        } else {
            showBottomSheetDefBrowser.value = false
        }
    }
}

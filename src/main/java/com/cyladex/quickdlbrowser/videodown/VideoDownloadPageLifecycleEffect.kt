/*
 * Reacts to the current lifecycle event. Stop clears the shared cancel flag. Resume sets the flag
 * and polls the view model for both lists until the flag is cleared. The function stays suspended
 * inside the loop, so a resume call only returns after a later stop clears the flag.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import logging.DebugLog

suspend fun videoDownloadPageLifecycleEffect(
    isCancel: Ref.ObjectRef<MutableState<Boolean>>,
    mViewModel: Ref.ObjectRef<VideoMainViewModel>,
    lifecycleEvent: State<Lifecycle.Event?>
) {
    if (lifecycleEvent.value == Lifecycle.Event.ON_DESTROY) {
        DebugLog.log("homescreen:::ON_DESTROY")
    }
    if (lifecycleEvent.value == Lifecycle.Event.ON_STOP) {
        isCancel.element.value = false
        DebugLog.log("homescreen:::ON_DESTROY")
    }
    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        DebugLog.log("homescreen:::ON_RESUME")
        // This must be set before the loop, or a flag left false by an earlier stop would skip
        // polling entirely.
        isCancel.element.value = true
        // Refresh both lists every 500 ms until the page is stopped
        while (isCancel.element.value) {
            mViewModel.element.getData()
            mViewModel.element.getLocalVideoData()
            delay(500)
        }
    }
}

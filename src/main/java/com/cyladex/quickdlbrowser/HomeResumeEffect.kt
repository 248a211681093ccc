/*
 * Suspend effect body that calls getHomeBookBean on the view model in the ref and logs the resume,
 * but only when the shared lifecycle-event state currently holds ON_RESUME.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import logging.DebugLog

internal class HomeResumeEffect(
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val lifecycleEvent: MutableState<Lifecycle.Event>
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(p1: CoroutineScope) {
        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
            mViewModel.element.getHomeBookBean()
            DebugLog.log("homescreen:::ON_RESUME")
        }
    }
}

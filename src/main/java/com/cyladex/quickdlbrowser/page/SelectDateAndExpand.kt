/*
 * Handles picking the date option. It sets isSelectDate, calls invokeRight with true, and then
 * schedules ResetExpandedStates on the main thread for expandedStates.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import app.ui.expand.ResetExpandedStates
import kotlin.jvm.internal.Ref

/** SelectDateAndExpand — isSelectDate=true; invokeRight(true); postDelayed(200L) reset. */
class SelectDateAndExpand(
    private val invokeRight: (Boolean) -> Unit,
    private val isSelectDate: MutableState<Boolean>,
    private val expandedStates: MutableTransitionState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSelectDate.value = true
        invokeRight(true)
        val handler = Handler(Looper.getMainLooper())
        // Unlike the collapse handler, this one passes 0 and waits 200 ms. The ObjectRef only
        // carries expandedStates into the runnable.
        handler.postDelayed(ResetExpandedStates(Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = expandedStates }, 0), 200L)
    }
}

/*
 * Handles a tap on a popup row. It clears isSelectDate and reports false through invokeRight
 * straight away. After 200 ms on the main thread, it sets the popup's transition target to false.
 */
package com.cyladex.quickdlbrowser.page

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RightPopupItemClick /* constructor */(
    private val invokeRight: (Boolean) -> kotlin.Unit,
    private val isSelectDate: MutableState<Boolean>,
    private val expandedStates: Ref.ObjectRef<MutableTransitionState<Boolean>>
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        isSelectDate.value = false
        invokeRight(false)
        // Collapse the popup once the selection has been handled
        Handler(Looper.getMainLooper()).postDelayed({
            expandedStates.element.targetState = false
        }, 200)
    }
}

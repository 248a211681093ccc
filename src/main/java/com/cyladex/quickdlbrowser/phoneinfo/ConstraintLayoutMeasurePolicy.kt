@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.MeasurePolicy
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * The constraintlayout-compose 1.0 helper the ring layouts were built against (1.1 inlines it into
 * ConstraintLayout): a measure policy solving [scope]'s constraints with [measurer], and the
 * callback that marks them dirty and asks for a new measure.
 */
@Composable
internal fun rememberConstraintLayoutMeasurePolicy(
    optimizationLevel: Int,
    scope: ConstraintLayoutScope,
    remeasureRequesterState: MutableState<Boolean>,
    measurer: Measurer
): Pair<MeasurePolicy, () -> Unit> {
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    return remember(optimizationLevel) {
        val measurePolicy = MeasurePolicy { measurables, constraints ->
            val layoutSize = measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables, optimizationLevel
            )
            // Read so that a remeasure request reaches this policy.
            remeasureRequesterState.value
            layout(layoutSize.width, layoutSize.height) {
                with(measurer) { performLayout(measurables) }
            }
        }
        val onHelpersChanged = {
            constraintSet.knownDirty = true
            remeasureRequesterState.value = !remeasureRequesterState.value
        }
        measurePolicy to onHelpersChanged
    }
}

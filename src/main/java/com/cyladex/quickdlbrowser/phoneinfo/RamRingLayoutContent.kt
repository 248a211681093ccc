/*
 * Builds the outer ConstraintLayout of the RAM card. It holds a 150.5 dp ring block at the top,
 * the scrolling RAM curve, and two bottom rows that each pair a value with its label, one for used
 * memory and one for available memory. The ring block is a nested ConstraintLayout put together by
 * hand: a remembered Measurer, scope and remeasure flag feed
 * rememberConstraintLayoutMeasurePolicy, and MultiMeasureLayout runs RamRingLambdaLayoutContent
 * under that policy. The strings come from MutableStates that RamRingUsageUpdate writes, so each
 * write recomposes the texts that read them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref

@Composable
private fun RamRingLayoutContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    fourthPle: Ref.ObjectRef<FourthPle<Float, String, String, String>>,
    numUserPrecentState: MutableState<String>,
    numUserStrState: MutableState<String>,
    memoryUseStrState: MutableState<String>,
    memoryAvalableUseStrState: MutableState<String>
) {
    // The same bracket as in the inner content: the hash is taken before reset and compared at the
    // end.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // A constraint may name a sibling ref whose child is declared later, as the used value
        // does with memoryUsed.
        val (ramUesd, memoryUsed, ramFree, temp2, availabled, chartRam, ringLayout) = createRefs()
        // This modifier carries both the size and the constraint of the ring block, and it is
        // handed to MultiMeasureLayout below.
        val height = Modifier
            .height(150.5.dp).fillMaxWidth()
            .constrainAs(ringLayout, RamRingFirstConstraint)

        // 内层约束布局：环形进度及其数值
        val density = LocalDensity.current
        // The Measurer, inner scope and remeasure flag are remembered, so the measure policy built
        // from them is reused across recompositions and not rebuilt each time.
        val measurer = remember { Measurer(density) }
        val ringScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        // Returns the measure policy for MultiMeasureLayout together with the callback the inner
        // content calls when its helpers change.
        val (measurePolicy, onRingHelpersChanged) =
            rememberConstraintLayoutMeasurePolicy(257, ringScope, remeasureRequesterState, measurer)
        // The deprecation is suppressed for MultiMeasureLayout, which permits the constraint
        // measure policy to measure a child more than once. The semantics call attaches the inner
        // Measurer as design info.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = height.semantics(properties = RamRingLambdaDesignInfo(measurer)),
            content = {
                RamRingLambdaLayoutContent(
                    ringScope,
                    onRingHelpersChanged,
                    fourthPle,
                    numUserPrecentState,
                    numUserStrState
                )
            },
            measurePolicy = measurePolicy
        )

        // 内存曲线
        Box(
            modifier = Modifier
                .padding(end = 26.dp)
                .constrainAs(chartRam, RamRingThirdConstraint)
        ) {
            // The constraint and end padding sit on the enclosing Box, so the curve takes its own
            // size inside it.
            DynamicBezierCurveWithAnimation(
                Modifier
                    .wrapContentSize()
                    .padding(top = 10.dp)
                    .background(Color.Transparent)
            )
        }

        // The used value sits left of the used label, because its end links to memoryUsed's start.
        val ramUesdStr = memoryUseStrState.value
        Text(
            text = "$ramUesdStr",
            color = Color(0xFF37A5A1),
            fontSize = 12.sp,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .constrainAs(ramUesd, remember(memoryUsed) { RamRingMemoryUsedConstraint(memoryUsed) })
        )
        // The labels come from string resources, so they follow the device locale.
        val uesdTip = stringResource(R.string.used)
        Text(
            text = "$uesdTip",
            color = Color(0xFF37A5A1),
            fontSize = 12.sp,
            modifier = Modifier
                .padding(start = 8.dp, end = 22.dp, bottom = 20.dp)
                .constrainAs(memoryUsed, RamRingSixthConstraint)
        )
        // A bottom padding of 40 dp lifts the available row above the used row, whose bottom
        // padding is 20 dp.
        val debugLayoutModifier =
            Modifier.padding(top = 10.dp, bottom = 40.dp)
        val freeKy = memoryAvalableUseStrState.value
        Text(
            text = "$freeKy",
            color = Color(0xFF37A5A1),
            fontSize = 12.sp,
            modifier = debugLayoutModifier
                .constrainAs(ramFree, remember(availabled) { RamRingAvailableConstraint(availabled) })
        )
        val avilabledTip = stringResource(R.string.available)

        // The start padding of 8 dp and end padding of 22 dp match the used label, so both labels
        // line up at the right edge.
        Text(
            text = "$avilabledTip",
            color = Color(0xFF37A5A1),
            fontSize = 12.sp,
            modifier = Modifier
                .padding(start = 8.dp, top = 0.dp, end = 22.dp, bottom = 40.dp)
                .constrainAs(availabled, RamRingEighthConstraint)
        )
    }
    // Calls onHelpersChanged only when this pass changed the helpers.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}

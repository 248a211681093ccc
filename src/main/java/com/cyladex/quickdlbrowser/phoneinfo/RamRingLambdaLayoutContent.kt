/*
 * Fills the inner ConstraintLayout of the RAM card. It draws a background image stretched over the
 * whole area, the ring gauge at the start, and the percentage and used/total texts centered on the
 * ring. It records the scope's helper hash, resets the scope, declares children with constrainAs,
 * and calls onHelpersChanged when the helpers changed. The shown values are read from the caller's
 * states, so a write from the polling loop recomposes this content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref

@Composable
internal fun RamRingLambdaLayoutContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    fourthPle: Ref.ObjectRef<FourthPle<Float, String, String, String>>,
    numUserPrecentState: MutableState<String>,
    numUserStrState: MutableState<String>
) {
    // Captured before reset so the check at the end can tell whether this pass declared different
    // helpers.
    val helpersHashCode = scope.helpersHashCode
    // Reset clears what the previous pass declared, so the refs and constraints below describe
    // this pass only.
    scope.reset()

    with(scope) {
        val toast = painterResource(R.mipmap.ic_top_rambg)

        //背景图片
        Image(
            painter = toast, contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The order of the destructuring fixes which ref each child gets. The background image
        // above has no ref, so it is laid out without constraints.
        val (ringBg, ramNumText, ramPrecent, circleProgress) = createRefs()

        // progress truncates the Float in fourthPle.first to Int, so 63.8 becomes 63. The angles
        // -225 and 45 lie 270 degrees apart.
        CircleProgress(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 30.dp, top = 20.dp)
                .size(95.dp)
                .constrainAs(circleProgress, RamRingSecondConstraint),
            progress = fourthPle.element.first.toInt(),
            startAngle = -225f,
            endAngle = 45f
        )

        // Reading the state value during composition subscribes this content, so a new string from
        // the polling loop triggers recomposition.
        val freeKy = numUserPrecentState.value
        Text(
            text = "$freeKy",
            color = Color(0xFF31918E),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 30.dp, top = 0.dp)
                .constrainAs(ramPrecent, remember(circleProgress) { RamRingCircleTextConstraint(circleProgress) })
        )

        val freeKu = numUserStrState.value
        Text(
            text = "$freeKu",
            color = Color(0xFF709392),
            fontSize = 9.sp,
            modifier = Modifier
                .padding(start = 30.dp, top = 0.dp)
                .constrainAs(
                    ramNumText,
                    remember(circleProgress, ramPrecent) { RamRingCircleRamConstraint(circleProgress, ramPrecent) }
                )
        )
    }
    // Calls onHelpersChanged only when this pass changed the helpers, not on every recomposition.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}

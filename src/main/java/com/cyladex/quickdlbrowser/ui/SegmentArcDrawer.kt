/*
 * Draws a ring chart: one stroked arc per (type, percent) pair, laid end to end. Each sweep is
 * that percent's share of totalPercent scaled to 360 degrees, and the color is picked by type
 * name, with a fallback for unknown names. Start angles accumulate in the shared startAngle ref,
 * and every arc is offset by the current rotationAnim value so the whole ring can spin.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.min

class SegmentArcDrawer(
    private val segments: SnapshotStateList<Pair<String, Float>>,
    private val totalPercent: Double,
    private val startAngle: Ref.FloatRef,
    private val rotationAnim: Animatable<Float, AnimationVector1D>,
) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) = with(it) {

        val w = size.width
        val h = size.height
        val diameter = min(w, h)
        val strokeWidth = 20.dp.toPx()

        // E.g. percents 30 and 10 with totalPercent 40 give sweeps of 270 and 90 degrees; a
        // totalPercent of 0 makes the Double division yield Infinity or NaN.
        segments.forEach { (type, percent) ->
            val sweep = (percent * 360f / totalPercent).toFloat()

            val color = when(type) {
                "Image" -> Color(0xFFFF921E)
                "Music" -> Color(0xFF27DA9E)
                "Video" -> Color(0xFF4B9EF8)
                "Doc" -> Color(0xFF894FFF)
                "APKs" -> Color(0xFFFF4483)
                "Other" -> Color(0xFFD7D7D7)
                else    -> Color(0xFFEAE6F2)
            }
            // The arc uses the whole draw area as its bounds and a fixed 30 px stroke; butt caps
            // let neighbouring segments meet without overlapping.
            drawArc(
                color = color,
                startAngle = startAngle.element + rotationAnim.value,
                sweepAngle = sweep,
                useCenter = false,
                style = Stroke(width = 30f, cap = StrokeCap.Butt),
                )

            // startAngle is a shared ref that nothing here resets, so each draw continues from
            // where the previous one ended unless the caller resets it before drawing.
            startAngle.element += sweep
        }
    }
}

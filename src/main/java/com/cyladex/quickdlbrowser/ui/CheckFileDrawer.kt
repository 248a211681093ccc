/*
 * Draws a progress track on a DrawScope: two full-width lines in a fixed track color at y = 0 (a 2
 * px one and a thick one), then a fill line in a second color reaching value percent of the width,
 * then copies of an image at fixed steps along the filled part. The percentage is read from a
 * shared FloatRef on every draw, so whoever holds that ref can change progress without building a
 * new drawer.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

internal class CheckFileDrawer(
    private val value: Ref.FloatRef,
    private val stripeWidth: Dp,
    private val stripeDistance: Dp,
    private val dogImage: ImageBitmap,

    ) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) = with(it) {
        val width = size.width
        val height = size.height

        drawLine(
            color = Color(0xFFDADFED),
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = width,
                y = 0f,
            ),
            strokeWidth = 2f,
            cap = StrokeCap.Round,
        )
        // Lines are centred on y = 0, so half of this height/1.5 stroke lies above the canvas top,
        // and the round caps add half a stroke past each end.
        drawLine(
            color = Color(0xFFDADFED),
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = width,
                y = 0f,
            ),
            strokeWidth = (height / 1.5f),
            cap = StrokeCap.Round,
        )
        // value is a percentage: 50 on a 300 px width ends the fill at x = 150.
        drawLine(
            color = Color(0xFFF78926),
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = ((value.element / 100) * width),
                y = 0f,
            ),
            strokeWidth = (height / 1.5f),
            cap = StrokeCap.Round,
        )

        val stripeWidthPx = stripeWidth.toPx()
        val stripeDistancePx = stripeDistance.toPx()

        (0 until (value.element / 100 * width.toInt()).toInt() step (stripeWidthPx + stripeDistancePx).toInt()).forEach {
            // The loop covers 0 until value% of the width truncated to Int, stepping by stripe
            // width plus gap in whole pixels; e.g. value 50, width 300, step 30 px draws at x = 0,
            // 30, 60, 90, 120. The step must come to at least 1 px, since Kotlin's step throws for
            // zero. Each image's top sits at -height/3 + 5 so it straddles the bar.
            drawImage(
                image = dogImage,
                topLeft = Offset(
                    x = it * 1f,
                    y = -height / 3f + 5,
                ),
                blendMode = BlendMode.SrcOver,
            )
        }
    }
}

/*
 * Draws an animated progress bar: a full-width track line, a fill line ending at value percent of
 * the width, then copies of an image spaced along the fill. Each copy is shifted right by
 * animateTween times one step and drawn with animateTweenAlpha as opacity. Both State values are
 * read inside invoke, so every draw uses their current animated values.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class DogStripeDrawer(
    private val value: Float,
    private val stripeWidth: Dp,
    private val stripeDistance: Dp,
    private val dogImage: ImageBitmap,
    private val animateTween: State<Float>,
    private val animateTweenAlpha: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val width = canvas.size.width
        val height = canvas.size.height

        canvas.drawLine(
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
        // value 40 on a 500 px width ends the fill at x = 200; both lines are centred on y = 0
        // with round caps.
        canvas.drawLine(
            color = Color(0xFFF78926),
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = ((value / 100) * width),
                y = 0f,
            ),
            strokeWidth = (height / 1.5f),
            cap = StrokeCap.Round,
        )

        // Dp-to-pixel conversion needs the canvas density, hence the with blocks.
        val stripeWidthPx = with(canvas) { stripeWidth.toPx() }
        val stripeDistancePx = with(canvas) { stripeDistance.toPx() }

        (0 until (value / 100.0 * width).toInt() step (stripeWidthPx + stripeDistancePx).toInt()).forEach {
            // Images start at x = 0, step, 2*step and so on up to the fill end; an animateTween of
            // 1 shifts each one a full step onto its neighbour's start, e.g. step 30 px and tween
            // 0.5 moves x = 60 to 75.
            canvas.drawImage(
                image = dogImage,
                topLeft = Offset(
                    x = it + (animateTween.value * (stripeWidthPx + stripeDistancePx)),
                    y = -height / 3f + 5,
                ),
                alpha = animateTweenAlpha.value,
                blendMode = BlendMode.SrcOver,
            )
        }
    }
}

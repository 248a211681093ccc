package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws dashes along the top edge at y=0, so the stroke is centred on that edge.
 */
internal class DottedDividerDrawLambda(
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val color: Color,
    private val thickness: Dp
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val dashPx: Float = dashLength.toPx()
            val gapPx: Float = gapLength.toPx()
            var xPosition: Float = 0F
            while (xPosition < size.width) {
                drawLine(
                    color = color,
                    start = Offset(xPosition, 0F), // Start offset at x, y=0 (left edge).
                    end = Offset(xPosition + dashPx, 0F), // End offset at x + dash length, y=0.
                    strokeWidth = thickness.toPx()
                )
                // Example: dash 4px and gap 2px give dashes starting at 0, 6 and 12 px. The last
                // dash may run past the width.
                xPosition += dashPx + gapPx // Move to the next dash position.
            }
        }
    }
}

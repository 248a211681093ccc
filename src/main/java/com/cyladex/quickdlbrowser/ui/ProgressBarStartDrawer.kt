/*
 * Draws a start progress bar: a full-width track line in a fixed color, then a fill line painted
 * with the brush held in a shared ObjectRef, ending at value percent of the width. Because
 * gradient.element is read on each draw, the ref's holder can swap the brush without a new drawer.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Ref

internal class ProgressBarStartDrawer(
    private val gradient: Ref.ObjectRef<Brush>,
    private val value: Float,
) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) = with(it) {
        val width = size.width
        val height = size.height

        drawLine(
            color = Color(0xFFD8DDEB),
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = width,
                y = 0f,
            ),
            strokeWidth = 40f,
            cap = StrokeCap.Round,
        )
        // Both strokes are a fixed 40 px whatever the canvas height, centred on y = 0; value 25 on
        // a 400 px width ends the fill at x = 100.
        drawLine(
            brush = gradient.element,
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = ((value / 100) * width),
                y = 0f,
            ),
            strokeWidth = 40f,
            cap = StrokeCap.Round,
        )
    }
}

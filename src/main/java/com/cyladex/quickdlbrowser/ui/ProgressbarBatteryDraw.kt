/*
 * Draws a battery-style progress bar on a Compose DrawScope in three layers. First a rounded
 * background fills the whole area, then a rounded fill in the second colour grows down from the
 * top edge in proportion to progress, and last a thin grey outline is drawn over both.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * colorList needs at least two entries: index 0 is the background and index 1 is the fill; with
 * fewer, drawing throws IndexOutOfBoundsException.
 */
class ProgressbarBatteryDraw(
    private val progress: Float,
    private val colorList: List<Color>,
    private val borderRadius: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        val progressWidth = canvas.size.width
        // progress is read as a percent, so a 200 px tall canvas at progress 40 gives an 80 px
        // fill; values above 100 make the fill taller than the bar.
        val progressHeight = (canvas.size.height) * progress / 100

        //绘制背景色
        canvas.drawRoundRect(
            colorList[0],
            Offset(0.0f, 0.0f),
            Size(progressWidth, (canvas.size.height)),
            cornerRadius = CornerRadius(borderRadius),

            );

        //绘制进度条
        canvas.drawRoundRect(
            colorList[1],
            Offset(0.0f, 0.0f),
            Size(
                progressWidth,
                progressHeight,
            ),
            cornerRadius = CornerRadius(borderRadius)
        )
        //绘制边框
        canvas.drawRoundRect(
            Color(0xff979797),
            Offset(0.0f, 0.0f),
            Size(progressWidth, (canvas.size.height)
            ),
            cornerRadius = CornerRadius(20.0f),
            style = Stroke(width = 1f)

        );

    }

}

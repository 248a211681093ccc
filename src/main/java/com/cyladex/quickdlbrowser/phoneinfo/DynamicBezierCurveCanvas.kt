/*
 * Draws the RAM history as a polyline in the right half of the canvas. The y values are used
 * directly as pixel y coordinates, and the x positions are spread evenly from half the width to
 * the full width. The class implements the DrawScope lambda type, so an instance can serve as a
 * Canvas draw block.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * yPoints is read on every invoke, so a mutable list passed in shows its latest values on the next
 * redraw.
 */
internal class DynamicBezierCurveCanvas(private val yPoints : List<Float>) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val width = canvas.size.width / 2

        // A canvas of zero width draws nothing.
        if (width > 0f) {
            // Example: a canvas 400 wide with five points gives width 200 and gap 50, so x runs
            // 200, 250, 300, 350, 400. The list needs at least one point, because index 0 is read
            // below.
            val gap = width / (yPoints.size - 1) // 每个点之间的间隔
            val initialPadding = width / 1 // 初始的空白距离
            val xPoints = List(yPoints.size) {
                index -> initialPadding + index * gap
            }

            val path = Path()

            path.moveTo(xPoints[0], yPoints[0])

            // 使用线段连接点
            for (i in 1 until yPoints.size ) {
                // Segment i joins point i - 1 to point i, so n points give n - 1 segments, each
                // drawn with a fixed 10 px stroke.
                val currentX = xPoints[i - 1]
                val currentY = yPoints[i - 1]

                val nextX = xPoints[i]
                val nextY = yPoints[i]

                // 绘制当前点到下一个点的线段
                canvas.drawLine(
                    start = Offset(currentX, currentY),
                    end = Offset(nextX, nextY),
                    color= Color(0xFF3CD7D1),
                    strokeWidth = 10f
                )
            }

            canvas.drawPath(
                path = path,
                color= Color(0xFF3CD7D1),
                style = Stroke(width = 10f)
            )
        }
    }
}

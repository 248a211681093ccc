/*
 * Draws a two-layer ring gauge. A background arc covers the whole span from startAngle to
 * endAngle, and a progress arc over it covers progress percent of that span. Both arcs use round
 * caps and a stroke one seventh of the canvas width.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * 绘制环形进度的 Canvas 绘制内容。
 */
internal class CircleProgressCanvas(
    private val progressBgColor: Color,
    private val startAngle: Float,
    private val endAngle: Float,
    private val progressColor: Color,
    private val progress: Int
) : (DrawScope) -> Unit {
    /**
     * Example: startAngle -225 and endAngle 45 give a 270-degree sweep, and progress 40 fills 270
     * * 40 / 100 = 108 degrees. Values outside 0..100 are drawn as given, not clamped. The
     * background is drawn first so the progress arc paints over it.
     */
    override fun invoke(canvas: DrawScope) {
        // 圆弧的角度范围
        val sweepAngle = endAngle - startAngle
        // 画笔宽度为宽度的 1/7
        val strokeWidth = canvas.size.width / 7f

        // 绘制未填充的圆弧部分
        // 从起始角度开始绘制，并且不连接弧的两端
        canvas.drawArc(
            color = progressBgColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )

        // 绘制已填充的圆弧部分
        // 根据进度比例计算已填充的角度
        canvas.drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle * progress / 100,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}

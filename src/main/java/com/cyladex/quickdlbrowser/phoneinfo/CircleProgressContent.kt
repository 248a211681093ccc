package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 绘制环形进度条。
 *
 * @param modifier 修饰符。
 * @param progress 当前进度（0-100）。
 * @param startAngle 圆弧的起始角度。
 * @param endAngle 圆弧的结束角度。
 * @param progressBgColor 未填充部分的颜色。
 * @param progressColor 已填充部分的颜色。
 */
@Composable
private fun CircleProgressContent(
    modifier: Modifier,
    progress: Int,
    startAngle: Float,
    endAngle: Float,
    progressBgColor: Color,
    progressColor: Color
    ) {
    // Forwards every argument unchanged to CircleProgress, including both colors, which the call
    // in RamRingLambdaLayoutContent leaves out.
    CircleProgress(
        modifier = modifier,
        progress = progress,
        startAngle = startAngle,
        endAngle = endAngle,
        progressBgColor = progressBgColor,
        progressColor = progressColor
    )
}

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 绘制贝塞尔曲线
 *
 * @param yPoints 包含每个点的 y 坐标的列表。
 * @param modifier Compose 的 Modifier，用于设置组件的布局和样式。
 */
@Composable
private fun DynamicBezierCurveContent(yPoints: MutableList<Float>, modifier: Modifier) {
    // Hands the caller's list and modifier straight to DynamicBezierCurve.
    DynamicBezierCurve(yPoints, modifier)
}

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 绘制动态更新的贝塞尔曲线
 *
 * @param modifier Compose 的 Modifier，用于设置组件的布局和样式。
 */
@Composable
fun DynamicBezierCurveAnimationContent(modifier: Modifier) {
    // Forwards only the modifier, and no points are supplied from here.
    DynamicBezierCurveWithAnimation(modifier)
}

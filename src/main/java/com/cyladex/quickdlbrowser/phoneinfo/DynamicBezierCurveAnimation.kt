/*
 * Drives a scrolling RAM curve once a second. After an initial one-second wait, each pass shifts
 * the animated y list left by one slot and writes the shared ramPercent into the last slot of the
 * points list. It then invalidates the given recompose scope so that composition runs again. The
 * public wrapper puts its plain arguments into Ref holders and runs the loop until its coroutine
 * is cancelled.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 该函数模拟了一个动态的贝塞尔曲线动画，
 *
 * - 利用滑动窗口技术更新屏幕上的 y 坐标列表，
 *
 * - 模拟线条前进的效果，并每秒触发一次组件重组以更新视图。
 */
private suspend fun DynamicBezierCurveAnimation(
    mutableListPoint: Ref.ObjectRef<MutableList<Float>>,
    recomposeScope: Ref.ObjectRef<RecomposeScope>,
    yPoints: MutableState<MutableList<Float>>
) {
// 隔一秒启动
    delay(1000)

    while (true) {
        // 1. 滑动窗口：向前移动
        for (i in 1 until yPoints.value.size) {
            // Example: [10, 20, 30] becomes [20, 30, 30]; the last slot keeps a copy of its old
            // value at this point.
            yPoints.value[i - 1] = yPoints.value[i]
        }

        // 2. 生成下一个新 y 值
        mutableListPoint.element[yPoints.value.size - 1] = ramPercent
        // The write above takes its index from the animated list's size, so the points list needs
        // at least that many entries, and an empty animated list gives index -1, which throws.
        recomposeScope.element.invalidate()
        delay(1000)
    }
}

/** The RAM curve's loop for RamActivity's DynamicBezierCurveWithAnimation (points list shared with the state). */
internal suspend fun dynamicBezierCurveAnimation(
    yPoints: MutableList<Float>,
    recomposeScope: RecomposeScope,
    animatedYPoints: MutableState<MutableList<Float>>
) {
    // The Ref holders are filled before the call, so the loop never sees an empty element.
    val points = Ref.ObjectRef<MutableList<Float>>()
    points.element = yPoints
    val scope = Ref.ObjectRef<RecomposeScope>()
    scope.element = recomposeScope
    DynamicBezierCurveAnimation(points, scope, animatedYPoints)
}

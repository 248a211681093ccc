/*
 * Suspends while it listens for drags, and sends each drag callback to one DragGestureHandler
 * built with the offsetX and offsetY states.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// 检测拖动手势，拖动回调交给 DragGestureHandler 更新 offsetX / offsetY。
suspend fun PointerInputScope.detectWebViewDrag(offsetX: MutableState<Float>, offsetY: MutableState<Float>) {
    detectDragGestures(onDrag = DragGestureHandler(offsetX, offsetY))
}

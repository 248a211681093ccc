/*
 * Drag handler that accumulates pointer drag deltas into shared x and y offset states, which
 * WebViewOffset turns into a placement.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class WebViewDragAction(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Consuming the change keeps other handlers from acting on this drag event.
        change.consume()
        // Offsets add up across events: starting from (10, 5), a drag of (3, -2) gives (13, 3).
        offsetX.value += offset.x
        offsetY.value += offset.y
    }
}

/** The drag handler of the floating download badge. */
typealias DragGestureHandler = WebViewDragAction

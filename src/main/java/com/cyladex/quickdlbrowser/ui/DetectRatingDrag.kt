package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

suspend fun PointerInputScope.detectRatingDrag(
    starCount: Int,
    onRatingChanged: (index: Int) -> Unit,
    currentRating: MutableState<Int>
) = detectDragGestures { change, dragAmount ->
    // Map the touch x position to a 1-based star index (star width plus spacing per star)
    val x = change.position.x
    val starSize = 40.dp.toPx()
    val padding = 5.dp.toPx()
    // Each star takes 45dp: at density 1, x = 100px gives 100/45 + 1 = 3.2, so star 3.
    val index = (x / (starSize + padding) + 1).toInt()
    // Drags left of the first star or past the last clamp to 1..starCount.
    val newValue = index.coerceIn(1, starCount)
    // The callback fires only when the star changes, not on every move.
    if (newValue != currentRating.value) {
        currentRating.value = newValue
        onRatingChanged(currentRating.value)
    }
}

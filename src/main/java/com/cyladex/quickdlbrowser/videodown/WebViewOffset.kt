/*
 * Converts the shared float drag offsets into an integer pixel offset for positioning the dragged
 * element.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class WebViewOffset(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // Each axis rounds to the nearest integer, so (12.5, -3.4) becomes (13, -3).
        return IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
    }
}

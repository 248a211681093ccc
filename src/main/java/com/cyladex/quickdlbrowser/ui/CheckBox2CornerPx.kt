/*
 * Offset function that ignores its Int argument and returns minus half of boxSize, read as dp and
 * rounded to pixels.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class CheckBox2CornerPx(
    private val density: Density,
    private val boxSize: Float,
) : (Int) -> Int {
    /**
     * E.g. boxSize 24 gives -12.dp, which is -36 px at density 3.
     */
    override fun invoke(it: Int) = density.run { (boxSize * -.5f).dp.roundToPx() }
}

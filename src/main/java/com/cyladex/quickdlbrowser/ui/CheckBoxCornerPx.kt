/*
 * Offset function returning minus half of boxSize as dp rounded to pixels, whatever Int it is
 * given.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class CheckBoxCornerPx(
    private val density: Density,
    private val boxSize: Float,
) : (Int) -> Int {
    /**
     * E.g. boxSize 20 gives -10.dp, or -20 px at density 2.
     */
    override fun invoke(it: Int) = density.run { (boxSize * -.5f).dp.roundToPx() }
}

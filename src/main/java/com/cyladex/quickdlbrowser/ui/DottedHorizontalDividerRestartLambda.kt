/*
 * Holds the arguments of one DottedHorizontalDivider call, so invoking the object later repeats
 * that call with the same color, thickness, dash, gap and modifier.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class DottedHorizontalDividerRestartLambda(
    private val color: Color,
    private val thickness: Dp,
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        DottedHorizontalDivider(color = color, thickness = thickness, dashLength = dashLength, gap = gapLength, modifier = modifier)
    }
}

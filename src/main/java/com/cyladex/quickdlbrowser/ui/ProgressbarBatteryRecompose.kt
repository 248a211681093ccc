/*
 * Wraps one progressbarBattery call in a composable invoke, passing the stored modifier, progress
 * as percentageFill and colorList, with no state beyond the constructor values.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class ProgressbarBatteryRecompose(
    private val modifier: Modifier,
    private val progress: Float,
    private val colorList: List<Color>,
    private val borderRadius: Float
){
    @Composable
    operator fun invoke() {
        progressbarBattery(
            modifier = modifier,
            percentageFill = progress,
            colorList = colorList,
            height = borderRadius
        )
    }
}

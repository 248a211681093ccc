/*
 * Draws the battery progress bar on a canvas that fills the maximum width and height of the
 * enclosing BoxWithConstraints, rotated 270 degrees. The progress, color list and border radius go
 * unchanged to ProgressbarBatteryDraw, which supplies the onDraw lambda.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

private class ProgressbarBatteryBoxContent(
    private val progress: Float,
    private val colorList: List<Color>,
    private val borderRadius: Float
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        Canvas(
            modifier = Modifier
                .size(boxWithConstraintsScope.maxWidth, boxWithConstraintsScope.maxHeight)
                .graphicsLayer(rotationZ = 270F),
            onDraw = ProgressbarBatteryDraw(
                progress = progress, colorList = colorList, borderRadius = borderRadius
            )
        )
    }
}

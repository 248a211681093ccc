/*
 * Draws a category chip's text label at 13 sp in one fixed color, padded 16 dp horizontally and 8
 * dp vertically.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CategoryChipLabel(
    selected: Boolean,
    category: String
) {
    Text(
        text = category,
        color = Color(0xFF2E2E2E),
        fontSize = 13.sp,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

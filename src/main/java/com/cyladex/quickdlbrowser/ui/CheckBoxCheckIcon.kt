/*
 * Draws a filled check mark tinted with the color passed as uncheckedColor, as content for an
 * animated visibility block, with no content description.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class CheckBoxCheckIcon(
    private val uncheckedColor: Color,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = uncheckedColor,
        )
    }
}

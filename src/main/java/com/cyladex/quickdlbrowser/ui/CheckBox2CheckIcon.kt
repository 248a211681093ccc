/*
 * Draws a filled check mark in the given tint as content for an animated visibility block; its
 * null content description marks it as decorative for accessibility services.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class CheckBox2CheckIcon(
    private val tintColor: Color,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = tintColor,
        )
    }
}

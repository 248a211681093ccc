/*
 * Composable holder forwarding a label, checked flag, size, four colors and a change callback to
 * RoundedCornerCheckbox2. The checked flag is a plain Boolean fixed at construction, so showing a
 * toggle needs a new instance built with the new value.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class RoundedCornerCheckbox2Content(
    private val label: String,
    private val isChecked: Boolean,
    private val modifier: Modifier,
    private val size: Float,
    private val checkedColor: Color,
    private val uncheckedColor: Color,
    private val borderColor: Color,
    private val tintColor: Color,
    private val onValueChange: (Boolean) -> Unit,
) {
    @Composable
    fun invoke() {
        // tintColor is handed over as the checkmarkColor argument; every other argument keeps its
        // own name.
        RoundedCornerCheckbox2(
            label = label,
            checked = isChecked,
            modifier = modifier,
            size = size,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            borderColor = borderColor,
            checkmarkColor = tintColor,
            onValueChange = onValueChange,
        )
    }
}

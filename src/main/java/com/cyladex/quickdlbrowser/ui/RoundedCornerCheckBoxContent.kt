/*
 * Composable holder forwarding a fixed label, checked flag, size, three colors and a change
 * callback to RoundedCornerCheckBox. isChecked is a plain Boolean copied in at construction, so a
 * new checked state shows only once a new instance is built with it.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class RoundedCornerCheckBoxContent(
    private val label: String,
    private val isChecked: Boolean,
    private val modifier: Modifier,
    private val size: Float,
    private val checkedColor: Color,
    private val uncheckedColor: Color,
    private val borderColor: Color,
    private val onValueChange: (Boolean) -> Unit,
) {
    @Composable
    fun invoke() {
        // onValueChange is passed straight through; this class keeps no state of its own.
        RoundedCornerCheckBox(
            label = label,
            checked = isChecked,
            modifier = modifier,
            size = size,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            borderColor = borderColor,
            onValueChange = onValueChange,
        )
    }
}

/*
 * Forwards value, placeholder and the change callback unchanged to InputText, keeping their order.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

@Composable
private fun inputText(
        value: String,
        placeholder: String,
        valueChange: (String) -> Unit,) {
    InputText(value, placeholder, valueChange)
}

/*
 * Resets the field to an empty TextFieldValue, which clears both the text and the selection.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private fun (() -> Unit).seatInputText(inputText: MutableState<TextFieldValue>) {
    inputText.value = TextFieldValue()
}

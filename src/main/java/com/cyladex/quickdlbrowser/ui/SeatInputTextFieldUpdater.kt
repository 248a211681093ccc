package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
* Stores each new value of the text field.
*/
class SeatInputTextFieldUpdater(
    private val inputText: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        // Replaces the whole value, keeping selection and composition as given.
        inputText.value = textFieldValue;
    }
}

package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Selects the whole text while focused, otherwise clears the selection
private fun seatInputText(inputText: MutableState<TextFieldValue>, isFocused: State<Boolean>) {
  inputText.value = inputText.value.copy(selection = when (isFocused.value) {
    // The range end is exclusive, so for "abc" the range 0 to 3 covers every character.
    true -> TextRange(0, inputText.value.text.length)
    else -> TextRange.Zero
  })
}

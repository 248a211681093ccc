/*
 * Rewrites the selection of the shared text value to match focus, keeping the text itself
 * unchanged.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
* Selects the whole text while focused, otherwise clears the selection.
*/
suspend fun SeatInputTextFocusSync(
    inputText: MutableState<TextFieldValue>,
    isFocused: State<Boolean>,
) {
    inputText.value = inputText.value.copy(selection = if(isFocused.value) {
        // With the text "abc", a focused field gets TextRange(0, 3).
        TextRange(0, inputText.value.text.length);
    } else {
        TextRange(0,0)
    })
}

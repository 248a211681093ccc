/*
 * Makes the clear step usable wherever a () -> Unit callback is expected.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
* Clears the input text.
*/
class SeatInputTextClearAction(
    private val inputText: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // A new value with empty text also resets the selection to zero.
        inputText.value = TextFieldValue("");
    }
}

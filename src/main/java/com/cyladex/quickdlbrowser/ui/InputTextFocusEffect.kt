/*
 * Suspend effect that matches the input's selection to its focus state. It reads isFocused and
 * writes back a copy of inputText that keeps the text but has a new selection.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

internal class InputTextFocusEffect(
   private val inputText: MutableState<TextFieldValue>,
   private val isFocused: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
   // Selects the whole text while focused, otherwise clears the selection
   override suspend fun invoke(scope: CoroutineScope) {
      // Example: focused with the text "hello" gives TextRange(0, 5). Unfocused gives
      // TextRange.Zero, which puts the caret at the start. The scope argument is not used.
      this.inputText.value = this.inputText.value.copy(
         selection = if (this.isFocused.value) TextRange(0, this.inputText.value.text.length) else TextRange.Zero
      )
   }
}

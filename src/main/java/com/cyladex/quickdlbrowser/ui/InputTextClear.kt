/*
 * Clear-button callback that swaps the shared input state for an empty TextFieldValue. This resets
 * both the text and the selection.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputTextClear(
   private val inputText: MutableState<TextFieldValue>
) : Function0<Unit> {
   override fun invoke() {
      this.inputText.value = TextFieldValue()
   }
}

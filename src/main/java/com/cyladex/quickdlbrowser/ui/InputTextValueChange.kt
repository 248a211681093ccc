/*
 * onValueChange callback for the field. It stores the whole TextFieldValue, including selection
 * and composition, then passes only its plain text on to valueChange.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputTextValueChange(
   private val valueChange: Function1<String, Unit>,
   private val inputText: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
   override fun invoke(it: TextFieldValue) {
      // The state is stored before valueChange runs, so the listener sees the updated inputText.
      this.inputText.value = it
      this.valueChange.invoke(it.text)
   }
}

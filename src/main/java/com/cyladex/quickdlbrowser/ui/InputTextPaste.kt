/*
 * Paste-button callback. It reads the clipboard text through AppUtilsQB, using the context held in
 * the shared ref, and puts that text in the input when it is not empty.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

internal class InputTextPaste(
   private val context: Ref.ObjectRef<Context>,
   private val valueChange: Function1<String, Unit>,
   private val inputText: MutableState<TextFieldValue>
) : Function0<Unit> {
   override fun invoke() {
      val sequence: CharSequence? = AppUtilsQB.getClipboardText(this.context.element)
      // A null or empty clipboard leaves the current input unchanged.
      if (sequence != null && sequence.length > 0 && AppUtilsQB.getClipboardText(this.context.element) != null) {
         // A fresh TextFieldValue resets the selection to TextRange.Zero.
         this.inputText.value = TextFieldValue(AppUtilsQB.getClipboardText(this.context.element).toString())
      }
      // valueChange runs every time, so it gets the old text when nothing was pasted.
      this.valueChange.invoke(this.inputText.value.text)
   }
}

/*
 * Draws the decoration around a text field: a white, square-cornered surface where the placeholder
 * shows only while the text is empty, with the field itself drawn on top of it.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

@Composable
private fun inputText(innerTextField: @Composable () -> Unit,
                      inputText: MutableState<TextFieldValue>,
                      placeholder: String,
                      mContext: Ref.ObjectRef<Context?>,
                      valueChange: (String) -> Unit) {
  val mViewModel: QBrowserModel = viewModel()

  Box(modifier = Modifier,
      contentAlignment = Alignment.TopStart) {
    // A zero-radius RoundedCornerShape gives square corners, and the opaque white fill hides
    // whatever lies behind the field.
    Surface(shape = RoundedCornerShape(0.dp),
        color = Color(0xFFFFFFFF)) {
      // Show the placeholder while nothing has been typed
      if (inputText.value.text.isEmpty()) {
        Text(text = placeholder)
      }
      // This is called after the placeholder so the field is laid over it, and it must be called
      // for the field to appear and take input.
      innerTextField()
    }
  }
}

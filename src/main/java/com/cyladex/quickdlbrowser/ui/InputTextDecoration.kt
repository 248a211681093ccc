/*
 * Decorates a text field as one row: a box holding the field and its placeholder, a clear icon and
 * a paste icon. The shared inputText state decides what is shown. The clear icon empties that
 * state through InputTextClear. The paste icon fills it from the clipboard through InputTextPaste,
 * which also passes the text on to valueChange. Because the decoration reads inputText.value, any
 * change to it recomposes the row.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref

@Composable
internal fun InputTextDecoration(
   inputText: MutableState<TextFieldValue>,
   placeholder: String,
   innerTextField: @Composable () -> Unit,
   context: Ref.ObjectRef<Context>,
   valueChange: (String) -> Unit
) {
   Row(
      modifier = Modifier.padding(8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // weight(1.0f) gives the box all the width the icons leave free, so the icons stay at the
      // row's end.
      Box(
         modifier = Modifier.weight(1.0f).padding(start = 4.dp, end = 4.dp),
         contentAlignment = Alignment.Center
      ) {
         // Placeholder is shown only while the input is empty
         if (inputText.value.text.length == 0) {
            Text(text = placeholder, color = Color(0x88000000))
         }
         // Box stacks its children in order, so the field is drawn on top of the placeholder.
         innerTextField()
      }
      // Example: with the text "ab" (length 2) the clear icon is shown. After clearing, the length
      // is 0, the icon goes away and the placeholder comes back.
      if (inputText.value.text.length > 0) {
         // Keying remember on inputText keeps one InputTextClear for as long as the same state
         // object is passed in.
         val onClear = remember(inputText) { InputTextClear(inputText) }
         Image(
            painter = painterResource(R.mipmap.close_input),
            contentDescription = "",
            modifier = Modifier.clickable(onClick = onClear)
         )
      }
      Spacer(Modifier.width(10.dp))
      // A new InputTextPaste is built on each recomposition. It reads context.element only when
      // the icon is clicked.
      Image(
         painter = painterResource(R.mipmap.ic_duiplicatie),
         contentDescription = "",
         modifier = Modifier.clickable(onClick = InputTextPaste(context, valueChange, inputText))
      )
   }
}

/*
 * Draws the inner row of the URL input: the placeholder and editable text, a clear icon, and a Go
 * or Cancel button. The shared text state decides the layout. While the text is empty, the
 * placeholder and Cancel show. Once the text has any character, the clear icon and Go appear
 * instead. Clear and Go are handled by SeatInputClearClick and SeatInputSearchClick, which both
 * get the same text state. Cancel finishes the activity through CancelSeatInputAction.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

class SeatInputFieldContent constructor(
    private val inputText: MutableState<TextFieldValue>,
    val innerTextField: @Composable () -> Unit,
    private val viewModel: Ref.ObjectRef<QBrowserModel>,
    private val context: Ref.ObjectRef<Context>
) {
    @Composable
    operator fun invoke() {
        // Reading v.value in the checks below subscribes this composable to the state, so each
        // keystroke recomposes the row and switches between the empty and non-empty layouts.
        val v = inputText
        Row(
            Modifier.padding(8.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // Weight 1 lets the text area take all the width left over after the icon, the button
            // and the spacers.
            Box(
                Modifier.weight(1f).padding(start = 4.dp, end = 4.dp),
                Alignment.TopStart
            ) {
                // The placeholder and the field share the Box's top-start corner, and the field is
                // drawn over the placeholder.
                if (v.value.text.isEmpty()) {
                    Text("Enter Url", color = Color(0x88000000))
                }
                innerTextField()
            }
            if (v.value.text.length > 0)
                // The clear handler is remembered with the state object as its key, so the same
                // instance is reused across recompositions until the state object changes.
                androidx.compose.foundation.Image(
                    painterResource(R.mipmap.close_input),
                    "",
                    Modifier.clickable(onClick = remember(v) { SeatInputClearClick(v) }),
                )
            Spacer(Modifier.width(10.dp))
            if (v.value.text.length > 0) {
                // The Go handler is built again on each recomposition and carries the model
                // holder, the context holder and the current text state.
                Box(Modifier.padding(3.dp).background(Color(0xFFF78926), RoundedCornerShape(12.dp))
                    .clickable(
                        onClick = SeatInputSearchClick(
                            viewModel,
                            context,
                            inputText
                        )
                    ),
                    Alignment.Center) {
                    androidx.compose.material3.Text(
                        stringResource(R.string.go),
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            } else {
                // With empty text this slot shows Cancel, which closes the activity instead of
                // clearing anything.
                androidx.compose.material3.Text(
                    stringResource(R.string.cancel),
                    Modifier.clickable(onClick = CancelSeatInputAction(context)),
                    style = AppTypography.caption,
                )
            }
            Spacer(Modifier.width(15.dp))
        }
    }
}

/*
 * Builds a URL entry bar that wraps a text field passed in by the caller. It draws a light grey
 * row holding a placeholder and, depending on whether the shared input text is empty, either a
 * clear icon and an orange Go button or a Cancel link. The returned lambda receives the inner
 * field. It also fetches the view model and passes it to onGoClick together with goClick and the
 * input state.
 */
package com.cyladex.quickdlbrowser.ui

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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.browser.QBrowserModel

/**
 * The function itself is not composable; it returns a composable lambda, so every read of
 * inputText.value happens when that lambda runs, and the bar recomposes as the text changes.
 */
internal fun seatInputTextFowWebTopContent(inputText: MutableState<TextFieldValue>, cancelClick: () -> Unit, goClick: () -> Unit) = @Composable {
    innerTextField: @Composable () -> Unit ->
    val mViewModel: QBrowserModel = viewModel()
    Box(contentAlignment = Alignment.TopStart) {
        Surface(shape = RoundedCornerShape(0.dp), color = Color(0xFFF4F4F4)) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text area all the width left after the trailing controls
                // and spacers.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp, start = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder and innerTextField share one TopStart box, so the hint is
                    // drawn at the same spot as the typed text and disappears once a character
                    // exists.
                    if (inputText.value.text.isEmpty()) {
                        Text(
                            text = "Enter Url", color = Color(
                                0x88000000
                            )
                        )
                    }
                    innerTextField()
                }
                // The clear icon and the Go button use the same emptiness check: with "a" both
                // appear, with "" neither appears and Cancel takes their place.
                if (inputText.value.text.isNotEmpty()) Image(
                    painter = painterResource(
                        id = R.mipmap.close_input
                    ), contentDescription = "",
                    modifier = Modifier.clickable {
                        onCloseClick(inputText)
                    }
                )
                // This spacer is always present, so the Go button or the Cancel link sits 10 dp to
                // the right of the text area or the clear icon.
                Spacer(modifier = Modifier.width(10.dp))
                if (inputText.value.text.isNotEmpty()) Box(
                    modifier = Modifier.padding(3.dp).background(Color(0xFFF78926), RoundedCornerShape(12)).clickable {
                        onGoClick(mViewModel, goClick, inputText)
                    }, contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.go), color = Color.White, fontSize = 14.sp)
                }
                else Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier.clickable(onClick = cancelClick),
                    style = AppTypography.caption
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
    }
}

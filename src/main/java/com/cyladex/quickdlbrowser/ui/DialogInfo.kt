/*
 * Shows a message as a dark, rounded bubble over a full-screen translucent layer. Tapping the
 * bubble calls onDismissRequest and then onConfirmation, while dismissals raised by
 * FullScreenTranslucent reach only onDismissRequest.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

@Composable
fun DialogInfo(
    infoMsg: String?,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {
    FullScreenTranslucent(
        onDismissRequest = { onDismissRequest() }
    ) {
        // A null message renders as empty text. Width is kept between 100dp and WindowInfo.width
        // in dp, and the fill colour is grey 51,51,51 at alpha 191 of 255, about 75% opaque.
        Text(
            text = infoMsg ?: "",
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .widthIn(min = 100.dp, max = (WindowInfo.width).dp)
                .padding(15.dp, 12.dp)
                .heightIn(min = 45.dp)
                .gradient_background(
                    12f, android.graphics.Color.argb(191, 51, 51, 51), true
                )
                .clickable {
                    onDismissRequest()
                    onConfirmation()
                },
            style = AppTypography.labelLarge
        )
    }

}

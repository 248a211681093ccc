/*
 * Renders a modal confirmation dialog for a delete action: a title, a tip line and a
 * Cancel/confirm button pair inside a fixed-height card. The caller owns visibility and passes two
 * callbacks. Cancel and the back button call only onDismissRequest, while the confirm button calls
 * onDismissRequest and then onConfirmation, so the dialog is asked to close before the delete
 * action runs. Taps outside the card do not dismiss it.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cyladex.quickdlbrowser.R
import app.ui.theme.AppTypography

/**
 * Holds no state of its own, so the caller must stop composing it from onDismissRequest, or the
 * dialog stays on screen after either button is pressed.
 */
@Composable
fun DialogDelete(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {

    // A back press goes through onDismissRequest just like Cancel. Because dismissOnClickOutside
    // is false, only the two buttons and back can end the dialog.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        ),
    ) {
        // Height is set before padding, so the card occupies 230dp and its content gets 230 - 2 ×
        // 10 = 210dp. The three 20dp spacers, the two text lines and the 73dp button row all have
        // to fit in that space.
        Card(
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(10.dp),
        ) {
            // The white background is drawn over the card's own container colour and fills the
            // 210dp content area.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // fillMaxWidth followed by wrapContentSize(Center) centres the text's measured box
                // across the full width, and TextAlign.Center then centres each line if the text
                // wraps.
                Text(
                    text = stringResource(id = R.string.delete),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    style = AppTypography.titleMedium
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(id = R.string.ic_delete_tips),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    style = AppTypography.titleMedium
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Both buttons use weight 1f, so each takes half of the width left after the 17dp
                // spacer.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Padding comes after height(73dp), so 10dp at the top and 10dp at the bottom
                    // leave a 53dp button. Only the outer edge gets side padding here, and the
                    // confirm button mirrors it, which keeps the pair symmetric around the spacer.
                    Button(
                        onClick = onDismissRequest,
                        modifier = Modifier
                            .weight(1f)
                            .height(73.dp)
                            .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                            .background(Color.Transparent, RoundedCornerShape(22.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.color_dfdfdf)
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.cancel),
                            textAlign = TextAlign.Center,
                            style = AppTypography.titleMedium,
                        )
                    }

                    Spacer(modifier = Modifier.width(17.dp))

                    // onDismissRequest runs before onConfirmation, so the caller's close logic has
                    // already run by the time the confirmed action starts.
                    Button(
                        onClick = {
                            onDismissRequest()
                            onConfirmation()
                        },

                        modifier = Modifier
                            .weight(1f)
                            .height(73.dp)
                            .padding(start = 0.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                            .background(Color.Transparent, RoundedCornerShape(22.dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.color_yellow)
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.sure),
                            textAlign = TextAlign.Center,
                            style = AppTypography.titleMedium
                        )
                    }
                }

            }
        }
    }

}

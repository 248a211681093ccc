/*
 * Lays out the inside of the URL field: a weighted box that overlays a hint on the editable text,
 * followed by a trailing control. The trailing control is either an image that runs the reload
 * callback or a cancel label. Which one shows depends on whether the view model's URL text is
 * empty, so it swaps as the user types or clears the field.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.theme.AppTypography

import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.browser.QBrowserModel

/**
* URL field contents: placeholder, the inner text field, and a clear or cancel action.
*/
@Composable
fun SeatInputTextClickRow(
    viewModel: QBrowserModel,
    reloadInvoke: () -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    Row(
        Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) makes the box take the row's width left over after the spacers and the
        // trailing control.
        Box (
            Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The hint appears only while the URL text is empty; innerTextField is drawn after it,
            // so it sits on top in the same box.
            if(viewModel.urlFieldValue.value.text.isEmpty()) {

                Text("Enter Url", color = Color(0x88000000))

            }
            innerTextField()
        }
        Spacer(modifier = Modifier.width(10.dp));
        // Non-empty text shows the image that calls reloadInvoke; empty text shows the cancel
        // label instead.
        if(viewModel.urlFieldValue.value.text.isNotEmpty()) {
            Image(
                painterResource(R.mipmap.restore_input),
                contentDescription = "",
                modifier = Modifier.clickable {
                    reloadInvoke();
                }
            );
        } else {
            Text(
                stringResource(R.string.cancel),
                modifier = Modifier.clickable {SeatInputTextCancelClick();},
                style = AppTypography.captionBold
            )
        }
        // Keeps a gap between the trailing control and the end of the row.
        Spacer(modifier = Modifier.width(15.dp));
    }
}

/*
 * Lays out the dialog's inner column: the title on top, the caller's content in the middle, and a
 * Cancel and OK button row at the bottom. Both button handlers get the same onDismiss and
 * showDialog, so either button ends by hiding the dialog through showDialog.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * Holds the values CenteredDialogSurface passes straight through; invoke emits UI, so it may only
 * be called from inside a composition.
 */
class CenteredDialogBody(
    private val title: String,
    private val content: @Composable () -> Unit,
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val onOK: () -> Unit
) {

    @UiComposable
    @Composable
    operator fun invoke() {
        // With the 303dp-high surface, the 16dp padding leaves the column 271dp of height. The
        // weighted box below takes what the title, the two 8dp spacers and the 43dp button row
        // leave over.
        Column(
            Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = AppTypography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The content area takes all height left between the title and the buttons
            Box(
                modifier = Modifier.weight(1f)
            ) {
                content()
            }
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel runs onDismiss and then clears showDialog; onOK is never called on this
                // path.
                Button(
                    onClick = CenteredDialogButtonDismiss(onDismiss, showDialog),
                    modifier = Modifier
                        .height(43.dp)
                        .width(115.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE9E9E9)
                    )
                ) {
                    Text("Cancel", style = AppTypography.labelMedium)
                }
                // Each button is fixed at 115dp, so with this 13dp gap the row needs 243dp of
                // width.
                Spacer(modifier = Modifier.width(13.dp))
                // OK calls onOK before onDismiss, so the confirm work runs while showDialog is
                // still true; the dialog is hidden only after both callbacks return.
                Button(
                    onClick = CenteredDialogOkAction(onOK, onDismiss, showDialog),
                    modifier = Modifier
                        .height(43.dp)
                        .width(115.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFF78926)
                    )
                ) {
                    Text("OK", style = AppTypography.labelMedium)
                }
            }
        }
    }
}

/*
 * Wraps the URL field's row in a square-cornered, light gray Surface inside a top-start Box. The
 * view model, reload callback and text field slot are passed straight through to the row.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cyladex.quickdlbrowser.browser.QBrowserModel

/**
* Light gray surface holding [SeatInputTextClickRow].
*/
@Composable
fun SeatInputTextClickSurface(
    viewModel: QBrowserModel,
    reloadInvoke: () -> Unit,
    innerTextField: @Composable () -> Unit,
) {

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // A zero corner radius keeps the background a plain rectangle.
        Surface (

            shape = RoundedCornerShape(0.dp),
            color = Color(0xFFF4F4F4)
        ) {
            SeatInputTextClickRow(viewModel,reloadInvoke,innerTextField);
        }
    }
}

/*
 * Wraps CenteredDialogBody in a white card with rounded corners and a fixed height. A new body
 * object is built on every composition, and the same five values are passed through unchanged.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CenteredDialogSurface(
    private val title: String,
    private val content: @Composable () -> Unit,
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val onOK: () -> Unit
) {
    @UiComposable
    @Composable
    operator fun invoke() {
        // The width is 80% of what the parent offers, for example 288dp on a 360dp-wide parent.
        // The height is fixed at 303dp, and the body's weighted content area is sized from that.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(303.dp)
                .defaultMinSize(minWidth = 254.dp, minHeight = 303.dp),
            shape = RoundedCornerShape(20.dp),
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 5.dp,
        ) {
            // The trailing () calls the body's operator invoke, which emits its column inside this
            // surface.
            CenteredDialogBody(title, content, onDismiss, showDialog, onOK)()
        }
    }
}

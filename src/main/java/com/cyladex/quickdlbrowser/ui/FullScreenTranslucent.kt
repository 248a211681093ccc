package com.cyladex.quickdlbrowser.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog over the whole screen with no backdrop of its own; [content] sits in the centre. */
@Composable
fun FullScreenTranslucent(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/** The screen's width in dp. */
object WindowInfo {
    val width: Int
        get() = Resources.getSystem().displayMetrics.let { (it.widthPixels / it.density).toInt() }
}

/** A rounded background of the ARGB [color] ([filled]), or a 1 dp rounded outline of it. */
fun Modifier.gradient_background(radius: Float, color: Int, filled: Boolean): Modifier =
    if (filled) background(Color(color), RoundedCornerShape(radius.dp))
    else border(1.dp, Color(color), RoundedCornerShape(radius.dp))

/*
 * Shows the localized start string as white 16sp text, declared on RowScope so it can only be
 * called where a Row scope is the receiver.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SplashStartLabel() {
    Text(
        text = stringResource(
            id = R.string.start
        ),
        color = Color.White,
        fontSize = 16.sp
    )
}

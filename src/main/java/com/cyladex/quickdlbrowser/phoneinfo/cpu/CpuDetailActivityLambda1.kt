/*
 * Supplies RowScope content for a button label: the txt_ef_ok string in white 18sp text.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R

internal val CpuDetailActivityLambda1: @Composable() (RowScope.() -> Unit) =
    {
        Text(text = stringResource(id = R.string.txt_ef_ok),
            color = Color.White, fontSize = 18.sp)
    }

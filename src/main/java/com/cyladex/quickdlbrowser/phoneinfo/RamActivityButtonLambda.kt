/*
 * Composable content for a button inside a Row scope, holding only one text label from
 * R.string.txt_ef_ok.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R

/**
 * The 70 dp side padding and 10 dp top and bottom padding make the button wider and taller than
 * the label alone.
 */
val RamActivityButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.txt_ef_ok), modifier = Modifier.padding(start = 70.dp, top = 10.dp, end = 70.dp, bottom = 10.dp))
}

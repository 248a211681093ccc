package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

/**
* Runs [SeatInputTextClick] again with the same click handler.
*/
@Composable
fun SeatInputTextClickRecompose(reloadInvoke: () -> Unit) {
    // The same handler is passed through unchanged.
    SeatInputTextClick(reloadInvoke);
}

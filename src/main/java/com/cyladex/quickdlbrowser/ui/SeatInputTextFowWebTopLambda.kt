/*
 * Wraps SeatInputTextFowWebTop in a composable lambda, passing the text and all three callbacks
 * through unchanged.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

internal fun seatInputTextFowWebTopLambda(value: String, reloadInvoke: () -> Unit, cancelClick: () -> Unit, goClick: () -> Unit) = @Composable {
    SeatInputTextFowWebTop(value, reloadInvoke, cancelClick, goClick)
}

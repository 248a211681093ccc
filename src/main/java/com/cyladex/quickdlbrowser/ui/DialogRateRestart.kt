/*
 * Wraps DialogRate so both callbacks are fixed at construction and invoking the instance composes
 * it.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

internal class DialogRateRestart(private val onDismissRequest: () -> Unit, private val onConfirmation: () -> Unit) {
    @Composable
    operator fun invoke() {
        DialogRate(onDismissRequest, onConfirmation)
    }
}

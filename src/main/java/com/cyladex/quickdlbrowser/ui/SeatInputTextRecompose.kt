/*
 * Composable wrapper that draws SeatInputText with the stored value and reload callback each time
 * it is invoked.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class SeatInputTextRecompose constructor(
    private val value: String,
    private val reloadInvoke: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SeatInputText(value, reloadInvoke)
    }
}

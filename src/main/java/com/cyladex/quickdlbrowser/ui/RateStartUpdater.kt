/*
 * Writes the given value into the shared state, so composables that read it recompose.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class RateStartUpdater(
    private val rateStart: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(start: Int) {
        rateStart.value = start
    }
}

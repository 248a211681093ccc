/*
 * A factory callback that returns new Compose state, starting at 1, on each invoke.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowRateStateInit : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        val showRateState = mutableStateOf(1)
        return showRateState
    }
}

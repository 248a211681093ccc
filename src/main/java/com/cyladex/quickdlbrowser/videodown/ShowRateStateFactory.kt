/*
 * Factory that creates a new mutable Compose state starting at 0 on each call.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowRateStateFactory : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}

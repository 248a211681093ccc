/*
 * Each call returns a new MutableState holding 0, and only a kept instance shares changes between
 * Open, Close and Reset.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SettingContentShowRateState : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}

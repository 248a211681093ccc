/*
 * Sets the shared showRate state to 1, and the Close and Reset actions return it to 0.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class SettingContentShowRateOpen(private val showRate: MutableState<Int>) : Function0<Unit> {
    override fun invoke(): Unit {
        showRate.value = 1
    }
}

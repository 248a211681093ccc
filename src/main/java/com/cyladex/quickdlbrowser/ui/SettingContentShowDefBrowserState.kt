/*
 * Each call builds a new MutableState starting at 0, so callers must keep one instance to share
 * it.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SettingContentShowDefBrowserState : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}

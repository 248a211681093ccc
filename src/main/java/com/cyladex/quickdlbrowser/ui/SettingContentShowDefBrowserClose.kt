/*
 * Resets showDefBrowser to 0, undoing SettingContentShowDefBrowserOpen, which sets it to 1.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class SettingContentShowDefBrowserClose(private val showDefBrowser: MutableState<Int>) : Function0<Unit> {
    override fun invoke(): Unit {
        showDefBrowser.value = 0
    }
}

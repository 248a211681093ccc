/*
 * Sets the shared showDefBrowser state to 1, and SettingContentShowDefBrowserClose returns it to
 * 0.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

class SettingContentShowDefBrowserOpen(private val showDefBrowser: MutableState<Int>) : Function0<Unit> {
    override fun invoke(): Unit {
        showDefBrowser.value = 1
    }
}

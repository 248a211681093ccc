/*
 * Composable wrapper that calls the activity's InitBody each time it is invoked.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class InitBodyComposeRestart(private val activity: SettingsActivity) {
    @Composable
    fun invoke() {
        activity.InitBody()
    }
}

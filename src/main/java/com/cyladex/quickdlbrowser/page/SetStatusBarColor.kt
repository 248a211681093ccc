/*
 * Callable that sets the status bar to a fixed colour with dark icons through the Accompanist
 * SystemUiController.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class SetStatusBarColor(private val systemUiController: SystemUiController) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(
            Color(0xFFEDF0F7),
            darkIcons = true
        )
    }
}

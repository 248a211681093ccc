/*
 * Sets the status bar to a fixed color, and false asks for light status bar icons.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class SetStatusBarColorAction(
    private val systemUiController: SystemUiController
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(
            Color(0xFFF78926),
            false
        )
    }
}

/*
 * Sets the status bar to a fixed colour with light icons (darkIcons = false) through
 * SystemUiController when invoked.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class FileBrowserActivityMgFileBrowser11(
    private val systemUiController: SystemUiController
) : Function0<Unit> {
    override fun invoke() {
        systemUiController.setStatusBarColor(Color(0xFFF78926), darkIcons = false)
    }

}

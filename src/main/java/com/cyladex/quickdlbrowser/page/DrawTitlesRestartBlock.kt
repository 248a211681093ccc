/*
 * Captures a title bar's title, right-icon settings and three callbacks, and invoking it composes
 * TitlesForRightPopupForALL with them unchanged.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable

internal class DrawTitlesRestartBlock /* constructor */(
    private val title: String, private val isShowRight: Boolean, private val rightIcon: Int,
    private val invokeBack: () -> kotlin.Unit,
    private val invokeRight: (Boolean) -> kotlin.Unit,
    private val invokeCheck: (Boolean) -> kotlin.Unit
) {
    @Composable operator fun invoke() {
        TitlesForRightPopupForALL(title, isShowRight, rightIcon, invokeBack, invokeRight, invokeCheck)
    }
}

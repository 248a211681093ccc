/*
 * Composable holder rendering progressBarCheckFile with the modifier captured at construction.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProgressBarCheckFileContent(
    private val modifier: Modifier,
) {
    @Composable
    fun invoke() {
        progressBarCheckFile(modifier)
    }
}

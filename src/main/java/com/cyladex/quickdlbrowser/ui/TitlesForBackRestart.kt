/*
 * Keeps TitlesForBack arguments and repeats that call on every invoke, so it can be handed around
 * as a composable lambda.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class TitlesForBackRestart(
    private val title: String,
    private val isShowRight: Boolean,
    private val rightIcon: Int,
    private val invokeBack: () -> Unit,
    private val invokeRight: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TitlesForBack(title, isShowRight, rightIcon, invokeBack, invokeRight)
    }
}

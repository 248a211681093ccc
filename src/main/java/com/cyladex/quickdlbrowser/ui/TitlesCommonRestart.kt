/*
 * Keeps TitlesCommon arguments and repeats that exact call when invoked, so this header can be
 * stored or passed as a composable lambda.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

class TitlesCommonRestart(
    private val title: String,
    private val isShowRight: Boolean,
    private val rightIcon: Int,
    private val bgcolor: Int,
    private val invokeRight: () -> Unit,
    private val invokeLeft: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TitlesCommon(title, isShowRight, rightIcon, bgcolor, invokeRight, invokeLeft)
    }
}

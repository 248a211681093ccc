/*
 * Keeps the arguments of a single CenteredDialog call as fields, so the call can be replayed
 * against whatever Composer is supplied later.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Runs CenteredDialog again when its recompose scope is restarted
class CenteredDialogRestart(
    private val onDismiss: () -> Unit,
    private val onOK: () -> Unit,
    private val title: String,
    private val content: @Composable () -> Unit,
    private val changed: Int
) :
    Function2<Composer, Int, Unit> {
    /**
     * ORs 1 into the saved changed flags, the bit Compose reads as a forced recomposition, so the
     * replayed call is not skipped.
     */
    override fun invoke(composer: Composer, int: Int) =
        CenteredDialog(onDismiss, onOK, title, content, composer, updateChangedFlags(changed or 1))
}

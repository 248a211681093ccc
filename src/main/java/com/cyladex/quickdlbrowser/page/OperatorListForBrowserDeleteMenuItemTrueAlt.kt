/*
 * Does the same as OperatorListForBrowserDeleteMenuItemTrue: it sets showDeleteDialog to true,
 * which opens the confirm dialog.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorListForBrowserDeleteMenuItemTrueAlt(
    private val showDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    showDeleteDialog.value = true
  }
}

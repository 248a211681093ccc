/*
 * Menu action that opens the delete confirm dialog by setting showDeleteDialog to true.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorListForBrowserDeleteMenuItemTrue(
    private val showDeleteDialog: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    showDeleteDialog.value = true
  }
}

/*
 * Dismiss action for the delete confirm dialog: sets showDeleteDialog to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorListForBrowserHideDelete(private val showDeleteDialog: MutableState<Boolean>) :
  Function0<Unit> {
  override fun invoke() {
    showDeleteDialog.value = false
  }
}

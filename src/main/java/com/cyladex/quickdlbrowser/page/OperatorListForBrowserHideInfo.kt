/*
 * Dismiss action for the info dialog: sets showInfoDialog to false.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorListForBrowserHideInfo(private val showInfoDialog: MutableState<Boolean>) :
  Function0<Unit> {
  override fun invoke() {
    showInfoDialog.value = false
  }
}

/*
 * Menu action that opens the info dialog by setting showInfoDialog to true.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class OperatorListForBrowserShowInfo(private val showInfoDialog: MutableState<Boolean>) :
  Function0<Unit> {
  override fun invoke() {
    showInfoDialog.value = true
  }
}

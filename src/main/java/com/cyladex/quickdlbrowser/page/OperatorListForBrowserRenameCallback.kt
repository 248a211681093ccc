/*
 * Rename-dialog callback that ignores the new name and only calls content.
 */
package com.cyladex.quickdlbrowser.page

internal class OperatorListForBrowserRenameCallback(private val content: () -> Unit) :
  Function1<String, Unit> {
  override fun invoke(newName: String) {
    content()
  }
}

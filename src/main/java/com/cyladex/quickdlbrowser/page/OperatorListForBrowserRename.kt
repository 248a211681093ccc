/*
 * Starts renaming a browser row. With a non-null fileUri it opens the AppUtilsQB rename dialog for
 * the path and the URI; a null URI makes the click do nothing.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.AppUtilsQB

internal class OperatorListForBrowserRename(
    private val fileInfoBean: FileInfoBean,
    private val context: Context,
    private val content: () -> Unit
) : Function0<Unit> {
  override fun invoke() {
    val fileUri = fileInfoBean.fileUri
    if (fileUri != null) {
      AppUtilsQB.showFileRenameDialog(
        fileInfoBean.absolutePath,
        fileUri,
        context as Activity,
        OperatorListForBrowserRenameCallback(content)
      )
    }
  }
}

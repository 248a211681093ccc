/*
 * Opens the row's file by passing its absolutePath, not its URI, to AppUtilsQB.openFile with the
 * given context.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.AppUtilsQB

internal class OperatorListForBrowserOpenLocalFile(
    private val context: Context,
    private val fileInfoBean: FileInfoBean
) : Function0<Unit> {
  override fun invoke() {
    AppUtilsQB.openFile(context, fileInfoBean.absolutePath)
  }
}

package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.OperatorUtils

internal class OperatorListForBrowserOpenFile(
    private val fileInfoBean: FileInfoBean,
    private val context: Context
) : Function0<Unit> {
  override fun invoke() {
    // "file" URIs are handed over as a list, content URIs one by one
    if (fileInfoBean.fileUri.toString().startsWith("file")) {
      OperatorUtils.shareFiles(context, listOf(fileInfoBean.fileUri))
    } else {
      // A null fileUri becomes the string "null", fails the prefix check and lands here, where let
      // skips sharing.
      fileInfoBean.fileUri?.let { fileUri -> OperatorUtils.shareFile(context, fileUri) }
    }
  }
}

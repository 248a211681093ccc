/*
 * Wraps OperatorListForBrowser in an object whose Content composable forwards the four values
 * given at construction unchanged, so the call can be passed around and run later.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.FileInfoBean

internal class OperatorListForBrowserContent(
    private val fileInfoBean: FileInfoBean,
    private val isShowDelete: Boolean,
    private val isMoreDelete: Boolean,
    private val content: () -> Unit
) {
  @Composable
  public fun Content(): Unit {
    OperatorListForBrowser(fileInfoBean, isShowDelete, isMoreDelete, content)
  }
}

/*
 * Packs the four constructor values into a @Composable () -> Unit that calls OperatorListForLarge
 * with them unchanged, so it fits wherever composable content is expected.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.FileInfoBean

class OperatorListForLarge6(
    private val fileInfoBean: FileInfoBean,
    private val isShowDelete: Boolean,
    private val isMoreDelete: Boolean,
    private val content: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OperatorListForLarge(fileInfoBean, isShowDelete, isMoreDelete, content)
    }
}

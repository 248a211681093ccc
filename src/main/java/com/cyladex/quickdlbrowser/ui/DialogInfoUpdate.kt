/*
 * Wraps DialogInfo in a class that holds the file data and both callbacks and passes them through
 * unchanged; invoke is not an operator, so it must be called by name.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.bean.FileInfoBean

class DialogInfoUpdate(
    private val mediaStoreData: FileInfoBean,
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit
) {
    @Composable
    fun invoke() {
        DialogInfo(mediaStoreData, onDismissRequest, onConfirmation)
    }
}

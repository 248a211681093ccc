/*
 * Runs a confirmed single-file delete: it closes the animated dialog, then asks
 * OperatorUtils.deleteUris to remove the file's uri. It hands over an OperatorListDeleteResult
 * built from the same bean, refresh callback and dialog flags.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import kotlin.jvm.internal.Ref

class OperatorListConfirmDelete(
    val dialog: LottieCallbackDialog,
    val mContext: Ref.ObjectRef<Context>,
    val fileInfoBean: FileInfoBean,
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The context holder must be set by now, since the !! throws if its element is null.
        OperatorUtils.deleteUris(mContext.element!!, listOf(fileInfoBean.fileUri), OperatorListDeleteResult(
            fileInfoBean = fileInfoBean,
            content = content,
            showDeleteDialog = showDeleteDialog,
            showInfoDialog = showInfoDialog
        ))
    }
}

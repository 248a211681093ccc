/*
 * Replaces the delete menu with the animated confirmation dialog for a file. It clears the menu
 * flag, then builds a LottieCallbackDialog with the "clean.json" animation and an
 * OperatorListLottieDialogCallback that carries the shared context, bean, refresh callback and
 * flags.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import kotlin.jvm.internal.Ref

class OperatorListShowDeleteDialog(
    val mContext: Ref.ObjectRef<Context>,
    val showDeleteDialog: MutableState<Boolean>,
    val fileInfoBean: FileInfoBean,
    val content: () -> Unit,
    val showInfoDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // The menu flag is cleared first so the Compose menu closes before the separate dialog
        // appears.
        showDeleteDialog.value = false
        val deleteDialog =
            LottieCallbackDialog(
                mContext.element!!,
                "clean.json",
                OperatorListLottieDialogCallback(
                    mContext = mContext,
                    fileInfoBean = fileInfoBean,
                    content = content,
                    showDeleteDialog = showDeleteDialog,
                    showInfoDialog = showInfoDialog
                )
            )
        // Nothing here keeps a reference to deleteDialog, so the callback gets it back as its
        // argument to dismiss it later.
        deleteDialog.show()
    }
}

/*
 * Handles the callback that LottieCallbackDialog gives with itself for a file delete, and routes
 * the delete through an interstitial ad. The ad manager gets the current activity, the placement
 * key "delete" and an OperatorListConfirmDelete. That object carries the dialog and all file
 * state, so the deletion itself is left to that callback.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import kotlin.jvm.internal.Ref

class OperatorListLottieDialogCallback(
    val mContext: Ref.ObjectRef<Context>,
    val fileInfoBean: FileInfoBean,
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): (LottieCallbackDialog) -> Unit {
    override fun invoke(dialog: LottieCallbackDialog) {
        // The cast throws ClassCastException if the holder contains a non-Activity context.
        InterstitialAdManager.getInstance().show(
            mContext.element as Activity,
            "delete",
            OperatorListConfirmDelete(
                dialog = dialog,
                mContext = mContext,
                fileInfoBean = fileInfoBean,
                content = content,
                showDeleteDialog = showDeleteDialog,
                showInfoDialog = showInfoDialog
            )
        )
    }
}

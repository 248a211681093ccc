/*
 * Works as the MediaStore counterpart of the file delete callback: when LottieCallbackDialog calls
 * back, it shows the "delete" interstitial ad. It passes along an OperatorListMediaConfirmDelete
 * holding the dialog, item and dialog flags, which performs the removal.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import kotlin.jvm.internal.Ref

class OperatorListMediaLottieDialogCallback(
    val mContext: Ref.ObjectRef<Context>,
    val item: MediaStoreData,
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): (LottieCallbackDialog) -> Unit {
    override fun invoke(dialog: LottieCallbackDialog) {
        // Casting mContext.element to Activity throws if the holder has a non-Activity context or
        // is null.
        InterstitialAdManager.getInstance().show(
            mContext.element as Activity,
            "delete",
            OperatorListMediaConfirmDelete(
                dialog = dialog,
                mContext = mContext,
                item = item,
                content = content,
                showDeleteDialog = showDeleteDialog,
                showInfoDialog = showInfoDialog
            )
        )
    }
}

/*
 * Callback for the LottieCallbackDialog: when invoked with that dialog it asks the
 * InterstitialAdManager instance to show an ad under the "delete" key, passing an
 * OperatorListForLarge3LottieViewDialogAction as its callback. The dialog itself is handed on so
 * that the action can dismiss it later. The held context must be an Activity at call time,
 * otherwise the cast throws ClassCastException.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import app.dialog.LottieCallbackDialog
import kotlin.jvm.internal.Ref

class OperatorListForLarge3LottieViewDialog(
    private val mContext: Ref.ObjectRef<Context>,
    private val isMoreDelete: Boolean,
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val fileInfoBean: FileInfoBean,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) : (LottieCallbackDialog) -> Unit {
    override fun invoke(dialog: LottieCallbackDialog) {
        InterstitialAdManager.getInstance().show(
            mContext.element as Activity,
            "delete",
            OperatorListForLarge3LottieViewDialogAction(
                dialog,
                isMoreDelete,
                mViewModel,
                fileInfoBean,
                mContext,
                content,
                showDeleteDialog,
                showInfoDialog
            )
        )

    }
}

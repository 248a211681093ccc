/*
 * First step of deletion: on invoke it hides the delete dialog, then shows a LottieCallbackDialog
 * playing clean.json whose callback is an OperatorListForLarge3LottieViewDialog. Every constructor
 * value is forwarded unchanged into that callback, so the whole chain through the Action and
 * Result classes shares the same dialog states, view model holder and content.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import app.dialog.LottieCallbackDialog
import kotlin.jvm.internal.Ref

class OperatorListForLarge3(
    private val mContext: Ref.ObjectRef<Context>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val isMoreDelete: Boolean,
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val fileInfoBean: FileInfoBean,
    private val content: () -> Unit,
    private val showInfoDialog: MutableState<Boolean>
    ) :
    () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
        LottieCallbackDialog(
            mContext.element,
            "clean.json",
            OperatorListForLarge3LottieViewDialog(
                mContext,
                isMoreDelete,
                mViewModel,
                fileInfoBean,
                content,
                showDeleteDialog,
                showInfoDialog
            )
        )
            .show()
    }
}

/*
 * Performs the deletion once it is reached through the ad callback: it dismisses the animation
 * dialog, builds the list of URIs to delete and passes that list to OperatorUtils.deleteUris,
 * along with an OperatorListForLarge3LottieViewDialogResult that handles the outcome.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import app.dialog.LottieCallbackDialog
import kotlin.jvm.internal.Ref

class OperatorListForLarge3LottieViewDialogAction(
    private val dialog: LottieCallbackDialog,
    private val isMoreDelete: Boolean,
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val fileInfoBean: FileInfoBean,
    private val mContext: Ref.ObjectRef<Context>,
    private val content: () -> Unit,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInfoDialog: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // With isMoreDelete true and three selected files, the list holds those three fileUri
        // values. Otherwise it is a one-element list for fileInfoBean, and an empty selection
        // yields an empty list.
        val deletedList = if (isMoreDelete) {
            mViewModel.element.selectedFiles.map { it.fileUri }
        } else {
            listOf(fileInfoBean.fileUri)
        }

        OperatorUtils.deleteUris(
            mContext.element,
            deletedList,
            OperatorListForLarge3LottieViewDialogResult(
                mViewModel,
                content,
                showDeleteDialog,
                showInfoDialog
            )
        )
    }
}

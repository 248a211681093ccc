/*
 * Closes the delete-confirmation flag, then shows a Lottie dialog playing "clean.json". When that
 * dialog's callback fires, it shows an interstitial ad under the "delete" key and passes a
 * DuplicateFileListDelete built from the callback argument, the shared context and recompose refs,
 * the checked duplicates and the dialog flag. The context ref's element must be an Activity, or
 * the cast throws.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import app.dialog.LottieCallbackDialog
import kotlin.jvm.internal.Ref

class DuplicateDeleteAction(
    private val mContext: Ref.ObjectRef<Context>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val homeViewModel: HomeViewModel,
    private val recomposeScope: Ref.ObjectRef<RecomposeScope>,
) : () -> Unit {
    override fun invoke() {
        val dupLicateData = this.mContext

        showDeleteDialog.value = false
        LottieCallbackDialog(
            dupLicateData.element,
            "clean.json",
            callback = {
                val checkedDuplicates = Ref.ObjectRef<SnapshotStateList<FileInfoBean>>()
                checkedDuplicates.element = homeViewModel.checkedDuplicates

                InterstitialAdManager.getInstance().show(
                    mContext.element as Activity,
                    "delete",
                    DuplicateFileListDelete(
                        it,
                        mContext,
                        checkedDuplicates,
                        homeViewModel,
                        recomposeScope,
                        showDeleteDialog
                    )
                )
            }
        ).show()
    }
}

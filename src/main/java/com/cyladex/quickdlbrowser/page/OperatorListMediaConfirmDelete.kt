/*
 * Does the same confirmed delete for a MediaStore item: it closes the dialog and passes the item's
 * uri to OperatorUtils.deleteUris. It hands over an OperatorListMediaDeleteResult that has no
 * bean, because media results need no file-system cleanup.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.LottieCallbackDialog
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import kotlin.jvm.internal.Ref

class OperatorListMediaConfirmDelete(
    val dialog: LottieCallbackDialog,
    val mContext: Ref.ObjectRef<Context>,
    val item: MediaStoreData,
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The !! throws if the context holder is empty at confirm time.
        OperatorUtils.deleteUris(mContext.element!!, listOf(item.uri), OperatorListMediaDeleteResult(
            content = content,
            showDeleteDialog = showDeleteDialog,
            showInfoDialog = showInfoDialog
        ))
    }
}

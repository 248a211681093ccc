/*
 * Deletes the selected duplicate files after confirmation and, on success, removes them from the
 * view model's groups and shows a toast. The selection, context and recompose scope arrive as
 * Ref.ObjectRef holders, whose element is read only when invoke runs. The storage call reports
 * back through a callback carrying a success flag.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.AppContextHolder
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import kotlin.jvm.internal.Ref
import app.dialog.LottieCallbackDialog
import toaststate.ToastState
import toastutil.ToastHelper

class DuplicateFileListDelete(
    val dialog: LottieCallbackDialog,
    val context: Ref.ObjectRef<Context>,
    val selectList: Ref.ObjectRef<SnapshotStateList<FileInfoBean>>,
    val homeViewModel: HomeViewModel,
    val recomposeScope: Ref.ObjectRef<RecomposeScope>,
    val showDeleteDialog: MutableState<Boolean>
) : () -> kotlin.Unit {

    override fun invoke() {
        dialog.dismiss()
        OperatorUtils.deleteUris(context.element, selectList.element.toList().map { it.fileUri }) { deleteSuccess ->
            if (deleteSuccess) {
                showDeleteDialog.value = false

                // Drop the deleted files from every duplicate group and update the group count
                val set = selectList.element.map {
                    it.absolutePath
                }.toSet()
                selectList.element.clear()
                homeViewModel.duplicateFiles.forEach {
                    // Removing through the list iterator lets children be dropped while the group
                    // is being walked, without a ConcurrentModificationException.
                    it.folderChildren.listIterator().run {
                        while (hasNext()) {
                            if (set.contains(next().absolutePath)) {
                                remove()
                                // The subtitle becomes the remaining child count; for example, a
                                // group of three with one file deleted shows 2.
                                it.fileSizeStr = it.folderChildren.size.toString()
                            }
                        }
                    }
                }
                // Children were removed in place rather than by replacing the group, so
                // recomposition is requested explicitly.
                recomposeScope.element.invalidate()
                val message = AppContextHolder.getAppContext().getString(R.string.delete_success)
                // Cancels any visible toast so the new message replaces it.
                ToastState.current?.cancel()
                ToastHelper.show(message, 1, Handler(Looper.getMainLooper()))
            } else {
                val message = AppContextHolder.getAppContext().getString(R.string.delete_fail)
                ToastState.current?.cancel()
                ToastHelper.show(message, 1, Handler(Looper.getMainLooper()))
            }
        }
    }

}

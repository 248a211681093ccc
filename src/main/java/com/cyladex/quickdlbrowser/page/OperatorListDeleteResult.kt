/*
 * Handles the outcome of a single-file delete. On success it hides both the delete and info
 * dialogs, runs the content callback and shows a success toast. On failure it marks the file for
 * removal at JVM exit and shows a failure toast.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.showToast
import java.io.File

class OperatorListDeleteResult(
    val fileInfoBean: FileInfoBean,
    val content: () -> Unit,
    val showDeleteDialog: MutableState<Boolean>,
    val showInfoDialog: MutableState<Boolean>
): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Also remove the title file and the folder that hold this video
        if (fileInfoBean.fileName == "videodelete") {
            val f = File(fileInfoBean.absolutePath)
            // This block comes before the result check, so the side file and folder are removed
            // even when the main delete failed.
            File(f.parentFile.absolutePath + File.separator + "videoTitle").delete()
            // File.delete on a directory succeeds only if it is empty, so this does nothing while
            // other files remain.
            f.parentFile?.delete()
        }

        if (result) {
            showDeleteDialog.value = false
            showInfoDialog.value = false
            content.invoke()
            showToast(AppEF.appContext.getString(R.string.delete_success))
        } else {
            // As a fallback, the JVM is asked to delete the file when the process ends.
            File(fileInfoBean.absolutePath).deleteOnExit()
            showToast(AppEF.appContext.getString(R.string.delete_fail))
        }
    }
}

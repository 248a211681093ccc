/*
 * Deletes each listed file from disk, removes its row from the external MediaStore files table,
 * and then runs the callback on the main thread.
 */
package com.cyladex.quickdlbrowser.utils

import android.content.Context
import android.provider.MediaStore
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteFilesTask(
    uriList: List<FileInfoBean>,
    mContext: Context,
    invoke: () -> Unit,
) {
    try {
        uriList.forEach { bean ->
            try {
                File(bean.absolutePath.toString()).apply {
                    if (this.exists()) {
                        // The MediaStore row is removed only when the disk delete returns true, so
                        // a missing file or a failed delete keeps its row.
                        if (this.delete()) {
                            mContext.contentResolver.delete(
                                MediaStore.Files.getContentUri("external"),
                                "_data=?", arrayOf(bean.absolutePath)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on one file is logged, and the loop goes on to the next file.
                e.printStackTrace()
            }
        }
        // Runs once every file has been tried, even if some deletes threw.
        withContext(Dispatchers.Main) {
            invoke()
        }
    } catch (e: Exception) {
        // Per-file errors are caught inside the loop, so this mainly catches failures from the
        // thread switch or from the callback. It logs them and does not rethrow.
        e.printStackTrace()
    }
}

/*
 * Starts a rename by handing the bean's absolutePath and fileUri, the held context and an
 * OperatorListForLarge1_7_1_1 wrapping content to AppUtilsQB.showFileRenameDialog.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

class OperatorListForLarge1_7(
    private val fileInfoBean: FileInfoBean,
    private val mContext: Ref.ObjectRef<Context>,
    private val content: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With a null fileUri nothing happens; otherwise the held context must be an Activity, or
        // the cast throws ClassCastException.
        fileInfoBean.fileUri?.let {
            AppUtilsQB.showFileRenameDialog(
                fileInfoBean.absolutePath,
                it,
                mContext.element as Activity,
                OperatorListForLarge1_7_1_1(content)
            )
        }
    }
}

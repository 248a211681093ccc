/*
 * Opens one file by passing the context and the bean's absolutePath to AppUtilsQB.openFile; the
 * context is read from the holder at call time, not at construction.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import kotlin.jvm.internal.Ref

class OperatorListForLarge1_5(
    private val mContext: Ref.ObjectRef<Context>,
    private val fileInfoBean: FileInfoBean
) : () -> Unit {

    override fun invoke() {
        AppUtilsQB.openFile(mContext.element, fileInfoBean.absolutePath)
    }
}

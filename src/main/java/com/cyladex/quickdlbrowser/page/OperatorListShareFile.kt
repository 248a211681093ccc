/*
 * Shares one media item, choosing the share helper by the uri's text.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.utils.OperatorUtils
import kotlin.jvm.internal.Ref

class OperatorListShareFile(
    val item: MediaStoreData,
    val mContext: Ref.ObjectRef<Context>
): () -> Unit {
    override fun invoke() {
        // Uris whose text starts with "file" go through the list-based shareFiles, and all others
        // through shareFile.
        if (item.uri.toString().startsWith("file")) {
            OperatorUtils.shareFiles(mContext.element!!, listOf(item.uri))
        } else {
            OperatorUtils.shareFile(mContext.element!!, item.uri)
        }
    }
}

/*
 * Shares one item by passing the context and its URI to OperatorUtils.shareFile, with no checks or
 * catching here.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.utils.OperatorUtils

class ShareFileAction(
    private val context: Context,
    private val mediaStoreData:MediaStoreData
) : () -> Unit {
    override fun invoke() {
        OperatorUtils.shareFile(context, mediaStoreData.uri)
    }
}

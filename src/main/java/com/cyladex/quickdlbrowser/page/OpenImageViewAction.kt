/*
 * Opens ImageViewActivity for one item. Its URI is passed as a string extra under the "uri" key,
 * which the receiving screen must read back.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.act.ImageViewActivity
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class OpenImageViewAction(
    private val context: Context,
    private val mediaStoreData: MediaStoreData
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ImageViewActivity::class.java)
        intent.putExtra("uri",mediaStoreData.uri.toString())
        context.startActivity(intent)
    }
}

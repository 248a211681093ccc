/*
 * On click, starts MediaPreviewActivity with the item at the given index under "MEDIA_ITEMKEY".
 * The item is taken from the list as it stands at click time.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.effile.MediaPreviewActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class OpenMediaPreview(
    private val mContext: Ref.ObjectRef<Context>,
    private val mediaStoreData: State<List<MediaStoreData>>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        mContext.element.startActivity(Intent(mContext.element, MediaPreviewActivity::class.java).also {
            // The cast throws if the item is not Serializable.
            it.putExtra("MEDIA_ITEMKEY",mediaStoreData.value[index] as Serializable)
        })
    }
}

package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import h7.l_2
import kotlin.jvm.internal.Ref
import p7.o_2

class GlideMediaRequest(
    private val mContext: Ref.ObjectRef<Context>,
    private val mediaStoreItem: MediaStoreData,
) : (l_2) -> l_2 {
    /**
     * Each call returns the request to chain on. The same URI is loaded again at 250 by 250 for I,
     * and its string goes to s.
     */
    override fun invoke(request: l_2): l_2 =
        request.e(o_2.a)
            .t(false)
            .J(x7.d_2().apply {
                a = f8.b_2(300, false)
            })
            .I(
                com.bumptech.glide.a_2.d(mContext.element).n(mediaStoreItem.uri).n(250, 250)
            )
            .s(g8.e(mediaStoreItem.uri.toString()))
}

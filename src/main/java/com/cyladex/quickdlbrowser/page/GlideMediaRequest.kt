package com.cyladex.quickdlbrowser.page

import android.content.Context
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import kotlin.jvm.internal.Ref

class GlideMediaRequest(
    private val mContext: Ref.ObjectRef<Context>,
    private val mediaStoreItem: MediaStoreData,
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Each call returns the request to chain on. The same URI is loaded again at 250 by 250 as the thumbnail,
     * and its string is the cache signature.
     */
    override fun invoke(request: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()))
            .thumbnail(
                Glide.with(mContext.element).load(mediaStoreItem.uri).override(250, 250)
            )
            .signature(ObjectKey(mediaStoreItem.uri.toString()))
}

/*
 * Per-item Glide request transform that loads the item's URI and attaches a MediaStoreSignature
 * built from MIME type, modification date and orientation, so the cache key changes when any of
 * these change.
 */
package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.MediaStoreData
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.MediaStoreSignature

object ImageViedoRequestBuilderTransform :
    (MediaStoreData, RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(
        item: MediaStoreData,
        requestBuilder: RequestBuilder<Drawable>
    ): RequestBuilder<Drawable> {
        return requestBuilder.load(item.uri).signature(
            MediaStoreSignature(
                item.mimeType,
                item.dateModified,
                item.orientation))
    }

}

package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.MediaStoreData
import cache.key.d_2
import h7.l_2

object ImageViedoRequestBuilderTransform :
    (MediaStoreData, l_2<*>) -> l_2<*> {
    override fun invoke(
        item: MediaStoreData,
        requestBuilder: l_2<*>
    ): l_2<*> {
        // Changing the item's mime type, modification date or orientation changes the arguments
        // passed to d_2.
        return requestBuilder.D(item.uri).s(
            d_2(
                item.mimeType,
                item.dateModified,
                item.orientation))
    }

}

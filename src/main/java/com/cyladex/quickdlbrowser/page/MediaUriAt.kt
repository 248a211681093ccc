/*
 * Maps a position to the URI string of the item there, read from the current state on each call.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class MediaUriAt(
    private val mediaStoreData: State<List<MediaStoreData>>,
) : (Int) -> Any {
    override fun invoke(position: Int): Any =
        mediaStoreData.value[position].uri.toString()
}

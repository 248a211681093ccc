/*
 * Click handler that, on each invoke, passes the fixed label "Music" with the held context and
 * MediasViewModel to onItemClick.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.State

class MediaMusicClick internal constructor(
    private val context: Context,
    private val model: MediasViewModel,
    private val isHasPms: State<Boolean>
) : () -> Unit {

    override fun invoke() {
        @Suppress("UNUSED_EXPRESSION")
        isHasPms.value
        onItemClick("Music", context, model)
    }
}

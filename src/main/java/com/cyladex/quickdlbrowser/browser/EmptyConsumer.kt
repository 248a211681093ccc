package com.cyladex.quickdlbrowser.browser

import coil3.compose.AsyncImagePainter

/**
 * A no-op handler for callers that require an AsyncImage success consumer but ignore the event.
 */
internal object EmptyConsumer : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {}
}

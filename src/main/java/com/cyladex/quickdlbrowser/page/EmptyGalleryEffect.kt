package com.cyladex.quickdlbrowser.page

import kotlinx.coroutines.CoroutineScope

// Effect block that does nothing.
fun EmptyGalleryEffect(): suspend CoroutineScope.() -> Unit = {
}

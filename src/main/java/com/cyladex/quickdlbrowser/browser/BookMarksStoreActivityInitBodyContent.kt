/*
 * Composable callable that draws the bookmark store body by delegating straight to the activity's
 * InitBody.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

class BookMarksStoreActivityInitBodyContent(
    private val activity: BookMarksStoreActivity,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        activity.InitBody()
    }
}

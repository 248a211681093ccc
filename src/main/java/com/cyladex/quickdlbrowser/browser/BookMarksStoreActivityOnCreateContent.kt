/*
 * Composable callable that only invokes the activity's initViewStatus during composition.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

class BookMarksStoreActivityOnCreateContent(
    private val activity: BookMarksStoreActivity,
) {
    @Composable
    operator fun invoke() {
        activity.initViewStatus()
    }
}

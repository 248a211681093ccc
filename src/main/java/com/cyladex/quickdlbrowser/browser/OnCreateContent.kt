/*
 * Calls the activity's initViewStatus each time this composable is invoked.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

class OnCreateContent(
    val activity: BookMarksActivity
) {
    @Composable
    operator fun invoke(){
        activity.initViewStatus()
    }
}

/*
 * When invoked, renders the activity's ItemOperation with the stored text, index and action.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

class ItemOperationContent(val activity: BookMarksActivity, val text: String, val index: Int, val action: (Int) -> Unit) {
    @Composable
    operator fun invoke(){
        activity.ItemOperation(text, index, action)
    }
}

/*
 * When invoked, passes one row's item, index and delete callback by name to the activity's
 * ListItem composable.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable
import com.cyladex.quickdlbrowser.sqldb.StartData

class ListItemRecompose(val activity: BookMarksActivity, val item: StartData, val index: Int, val onDelete: (Int) -> Unit){
    @Composable
    operator fun invoke(){
        activity.ListItem(
            item = item,
            index = index,
            onDelete = onDelete
        )
    }
}

/*
 * Restarts BrowserFileItem with the item, index and click handler it captured, so the composition
 * can rerun that one item on its own.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyladex.quickdlbrowser.bean.FileInfoBean

class FileBrowserActivityBrowserFileItem4(
    private val activity: FileBrowserActivity,
    private val item: FileInfoBean,
    private val index: Int,
    private val onClick: Function2<Boolean, Int, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$force`: Int) {
        // Setting bit 0 of the saved flags forces the rerun instead of letting it skip.
        activity.BrowserFileItem(
            item = item,
            index = index,
            onClick = onClick,
            `$composer`,
            updateChangedFlags(changed or 1)
        )
    }

}

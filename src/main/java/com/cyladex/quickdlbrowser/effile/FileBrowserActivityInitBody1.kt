/*
 * Restarts InitBody for this activity, with the saved flags plus bit 0 so the rerun is not
 * skipped.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FileBrowserActivityInitBody1(
    private val activity: FileBrowserActivity,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$force`: Int) {
        activity.InitBody(`$composer`, updateChangedFlags(changed or 1))
    }

}

/*
 * Restarts LazyBrowserFiles for the captured model, forcing the rerun by setting bit 0 of the
 * saved flags while passing defaultFlags unchanged.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

class FileBrowserActivityLazyBrowserFiles3(
    private val activity: FileBrowserActivity,
    private val model: MgFileBrowserViewModel,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$force`: Int) {
        activity.LazyBrowserFiles(model, `$composer`, updateChangedFlags(changed or 1), defaultFlags)
    }

}

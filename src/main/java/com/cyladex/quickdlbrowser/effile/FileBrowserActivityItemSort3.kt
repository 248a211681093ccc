/*
 * Restarts ItemSort with its captured values, setting bit 0 of the saved flags to force the rerun.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FileBrowserActivityItemSort3(
    private val activity: FileBrowserActivity,
    private val text: String,
    private val upText: Boolean,
    private val i: Int,
    private val click: Function1<Int, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // ItemSort takes i and the flags first and the composer third, unlike the constructor's
        // order.
        activity.ItemSort(i, updateChangedFlags(changed or 1), `$composer`, text, click, upText)
    }

}

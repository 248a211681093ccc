/*
 * Calls the activity's checkOneDayAsDefBrowserOrSetQiuckIcon composable again with the same
 * cancelInvoke and the captured changed flags, setting their lowest bit through
 * updateChangedFlags. The incoming p2 is ignored.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CheckOneDayDialogLambda(
    private val activity: SettingsActivity,
    private val cancelInvoke: Function0<Unit>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        activity.checkOneDayAsDefBrowserOrSetQiuckIcon(cancelInvoke, p1, updateChangedFlags(changed or 1))
    }
}

package com.cyladex.quickdlbrowser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Runs the composable again when its scope is recomposed
class CheckOneDayRecomposeScope(
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // Setting the low bit forces the body to run again instead of being skipped.
        HomeComposables.CheckOneDayAsDefBrowserOrSetQiuckIcon(composer, updateChangedFlags(changed or 1))
    }
}

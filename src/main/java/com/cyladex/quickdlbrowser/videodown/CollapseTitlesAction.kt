/*
 * A no-argument callback that collapses the title bar by passing false to setTitlesExpanded.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState

// 收起标题栏。
class CollapseTitlesAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setTitlesExpanded(expanded, false)
    }
}

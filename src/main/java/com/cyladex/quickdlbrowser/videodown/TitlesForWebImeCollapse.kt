/*
 * Only the hidden case acts; a visible keyboard leaves the expanded state untouched.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState

// 软键盘不可见时收起标题栏。
suspend fun collapseIfImeHidden(imeVisible: Boolean, expanded: MutableState<Boolean>) {
    if (!imeVisible) {
        setTitlesExpanded(expanded, false)
    }
}

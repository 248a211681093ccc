/*
 * Composable page renderer for a pager: page 0 draws the activity's first page and page 1 its
 * second.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class HorizontalPagerPageContent(private val activity: VideoDownLoadActivity) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Any page index other than 0 or 1 renders nothing.
        when (page) {
            0 -> activity.page1("Page1")
            1 -> activity.page2("Page2")
        }
    }
}

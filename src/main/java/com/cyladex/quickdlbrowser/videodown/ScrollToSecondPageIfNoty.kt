/*
 * Suspending helper that animates the pager to page 1 only when the activity's initialPage is 1,
 * and otherwise leaves the pager unchanged.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.pager.PagerState

suspend fun VideoDownLoadActivity.scrollToSecondPageIfNoty(pagerState: PagerState) {
    if (initialPage == 1) {
        pagerState.animateScrollToPage(1)
    }
}

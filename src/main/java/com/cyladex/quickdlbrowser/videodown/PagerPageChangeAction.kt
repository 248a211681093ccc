/*
 * Page-selection callback that animates a pager to the chosen page.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPageChangeAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        // Because animateScrollToPage suspends, it runs in a new coroutine on the given scope and
        // invoke returns at once.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}

/*
 * Suspending effect that calls getHomeAllPercent on the given HomeViewModel and then returns.
 */
package com.cyladex.quickdlbrowser.ui

import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.segmentedRingChartEffect(viewModel: HomeViewModel) {
    viewModel.getHomeAllPercent()
}

/*
 * Composable holder rendering SegmentedRingChart with no arguments.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

internal class SegmentedRingChartContent {
    @Composable
    fun invoke() {
        SegmentedRingChart()
    }
}

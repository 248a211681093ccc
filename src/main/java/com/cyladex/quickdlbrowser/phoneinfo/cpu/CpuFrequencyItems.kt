/*
 * Shows the CPU frequency list held in shared state as numbered cells in a flow row, four per
 * line. Because the list is read from the state during composition, the cells are redrawn whenever
 * a refresher assigns a new list.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@ExperimentalLayoutApi
@Composable
fun FlowRowScope.CpuFrequencyItems(
    cpuFrequencyState: MutableState<List<String>>
) {
    val columns = 4
    // With 4 columns this is 0.25, so each cell takes a quarter of the row's width; the padding
    // also reuses the count as 4.dp.
    val itemWidth = 1f / columns.toFloat()
    cpuFrequencyState.value.forEachIndexed { index, frequency ->
        GridItem(
            content = (index + 1).toString() to frequency,
            modifier = Modifier
                .fillMaxWidth(itemWidth)
                .padding(columns.dp)
        )
    }
}

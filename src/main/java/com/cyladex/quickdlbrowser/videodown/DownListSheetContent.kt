/*
 * Renders the bottom sheet that lists found videos. On first composition it asks the video model
 * to update its list from the activity's downloadTaskMap, then shows each entry in a padded
 * LazyColumn. Each row's callback may raise the rate prompt by writing 1 into the shared
 * showRateState, which the rate actions later reset to 0. The same callback clears the refreshing
 * flag when only one video is listed.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.ui.VideoDownItemStartContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import widget.VerticalSpacer

class DownListSheetContent(
    private val activity: VideoDownLoadActivity,
    private val showRateState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // Keyed on Unit, so this runs once when the sheet enters composition and not again on
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            activity.videoModel.updateFoundVideos(activity.downloadTaskMap)
        }

        // The lambdas below capture this list, so the size checks read its current length when
        // they run, not when the row was built.
        var downListDataState = activity.videoModel.videoList

        LazyColumn(
            modifier = Modifier.padding(10.dp)
        ) {
            // Each row gets its own remembered Boolean state, which is kept across recompositions
            // of that row.
            itemsIndexed(downListDataState) { index, video ->
                VideoDownItemStartContent(
                    remember { mutableStateOf(false) },
                    video,
                    activity,
                    { _, _ ->
                        if (DataCacheUtils.shouldShowRateDialog(false)) {
                            showRateState.value = 1
                        }
                        // With exactly one video listed, this callback also ends the refresh; with
                        // two or more, isRefreshing is left as it is.
                        if (downListDataState.size == 1) {
                            activity.videoModel.isRefreshing.value = false
                        }
                    },
                    index,
                    painterResource(R.mipmap.ic_add_down_task)
                )
                // Trailing space after the last item
                if (index == downListDataState.size - 1) {
                    VerticalSpacer(14, Modifier)
                }
            }
        }
    }
}

/*
 * Holds the downloads list's section headers as composable item lambdas, all drawn in one private
 * Header style. It also has two wrappers that pass an item and its index to the row composables.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.VideoDownBean

/** Section headers of the downloads page list (VideoDownListContent). */
object VideoDownHeaders {
    /**
     * The page header composes nothing, so it adds an empty item at the top of the list.
     */
    val pageHeader: @Composable LazyItemScope.() -> Unit = {}
    /**
     * The in-progress section and the finished section below differ only in their string resource.
     */
    val mediaListHeader: @Composable LazyItemScope.() -> Unit = { Header(stringResource(R.string.downloading)) }
    val localListHeader: @Composable LazyItemScope.() -> Unit = { Header(stringResource(R.string.video_down_finished)) }

    @Composable
    private fun Header(text: String) {
        // Both section titles are drawn in this one style, 16 sp semi-bold with 16 dp horizontal
        // and 10 dp vertical padding.
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

// The downloads page's rows under the names the list calls: the full rows of VideoDownItemKt.kt.
@Composable
fun videoDownItem(item: VideoDownBean, index: Int, onClick: (VideoDownBean, Int) -> Unit) = VideoDownItem(item, index) {}

@Composable
fun videoDownItemFinish(item: VideoDownBean, index: Int, onClick: (VideoDownBean, Int) -> Unit) = VideoDownItemFinish(item, index) {}

/*
 * Draws one category section of the bookmark list: a header row with an orange accent bar and the
 * category name, then that category's websites two per row through the activity's BookmarkRow.
 * BookMarksStoreActivityInitBodyLazyColumnContent calls it once per position and passes the same
 * grouped list, so the index it receives always matches an entry in items.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.model.HomeBookBean
import app.ui.theme.AppTypography
import kotlin.collections.chunked

/**
 * 书签项目内容
 */
class BookMarksStoreActivityInitBodyItemContent(
    private val items: List<Pair<String, List<HomeBookBean>>>,
    private val activity: BookMarksStoreActivity,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Splits the pair at this index into the section title and its bookmarks; an index outside
        // items would throw.
        val (category, websites) = items[index]
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 5×18 dp orange bar with rounded corners marks the start of each section beside
                // the title; it holds no content.
                Box(
                    modifier = Modifier
                        .size(5.dp, 18.dp)
                        .clip(RoundedCornerShape(3.5.dp))
                        .background(Color(0xFFF78926)),
                    contentAlignment = Alignment.TopStart,
                    content = {})
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = category,
                    style = AppTypography.labelLarge,
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp)
                )
            }
            // Groups the bookmarks in pairs, e.g. five bookmarks give rows of 2, 2 and 1, so the
            // last row can hold a single item; an empty list draws only the header.
            websites.chunked(2).forEach {
                activity.BookmarkRow(it)
                // A 16 dp gap follows every row, the last one included.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

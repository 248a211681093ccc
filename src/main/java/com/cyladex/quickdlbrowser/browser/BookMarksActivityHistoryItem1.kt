/*
 * Draws one history entry as a clickable row that opens its URL in QuickBrowserActivity and shows
 * the site icon, the title and the URL. The context and the view model arrive in Ref.ObjectRef
 * holders and are read through element only when needed, so the click and the checkbox use
 * whatever those holders hold at that moment. The control at the end of the row depends on the
 * view model's isDownloading flag. While it is true, a checkbox edits the checkState of the record
 * at index in historyRecords. Otherwise, a delete button runs the onDelete callback supplied by
 * the caller.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.sqldb.HistoryData
import com.cyladex.quickdlbrowser.ui.CheckboxItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import cache.key.ObjectKey
import kotlin.jvm.internal.Ref
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.theme.AppTypography

/**
 * index is the record's position in historyRecords, and the checkbox hands it back as i to pick
 * the record to update.
 */
internal class BookMarksActivityHistoryItem1(
    private val mContext: Ref.ObjectRef<Context>,
    private val item: HistoryData,
    private val mViewModel: Ref.ObjectRef<QBrowserModel>,
    private val index     : Int,
    private val onDelete: () -> Unit
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12f.dp))
                .height(65.dp)
                .padding(12f.dp)
                .clickable {
                    val context = mContext.element
                    val url = item.historyURL
                    val intent = Intent(context, QuickBrowserActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.background(color = colorResource(id = R.color.c_ebebeb),
                shape = CircleShape).padding(7.dp)) {
                // A null icon URL and an empty one both fall back to the bundled ic_net_ball
                // image.
                if (item.iconURL.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(R.mipmap.ic_net_ball),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                } else {
                    GlideImage(
                        model = item.iconURL,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color.Transparent)
                            .clip(RoundedCornerShape(2.dp)),
                        contentScale = ContentScale.Crop,
                        requestBuilderTransform = {
                            // Signature built from the icon URL and the current time, new on every load
                            it.diskCacheStrategy(DiskCacheStrategy.NONE).signature(ObjectKey("${item.iconURL}-${System.currentTimeMillis()}"))
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.width(12f.dp))
            // The column takes the width left after the icon and the spacer, and the two texts,
            // each weighted 1f, split its height evenly.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    style = AppTypography.titleStyle,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = item.historyURL,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier.weight(1f),
                )
            }
            // The flag is read during composition, so the row picks its control by the flag's
            // value at that time.
            val mb = mViewModel.element.isDownloading.value
            if (mb) {
                // The callback first sets checkState on the stored record at i. It then rebuilds
                // the list with a copy carrying the new value at that position and replaces the
                // contents of historyRecords through clear and addAll, so the entry at i becomes a
                // new object. Positions come from indexOf, which matches by equality, so a record
                // equal to an earlier one maps to that earlier position.
                CheckboxItem(text = "",
                    checked = item.checkState,
                    index = index,
                    onCheckedChange = { value, i ->
                        mViewModel.element.historyRecords.get(i).checkState = value
                        val updatedList =
                            mViewModel.element.historyRecords.map { r ->
                                if (i == mViewModel.element.historyRecords.indexOf(r)) {
                                    r.copy(checkState = value)
                                } else {
                                    r
                                }
                            }
                        mViewModel.element.historyRecords.clear()
                        mViewModel.element.historyRecords.addAll(updatedList)
                    })

            } else {
                // onDelete is passed straight through, and the row itself changes no data when
                // delete is pressed.
                IconButton(
                onClick =
                    onDelete
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Delete",
                        tint = Color.Black,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

        }
    }
}

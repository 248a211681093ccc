/*
 * Fills a lazy grid with one tile per media entry. Each tile shows a cropped Glide thumbnail, a
 * file-size badge at the top end and a selection checkbox at the bottom end. Video entries also
 * get a centered play icon and a duration badge at the bottom start. The item count and check
 * states come from the mediaStoreData list state, while the entry drawn at each index comes from
 * the Glide preloading data at that same index. Keys, clicks, Glide request setup and check
 * changes are handled by small callback objects built for each tile from the constructor inputs.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import com.cyladex.quickdlbrowser.gellery.MediaType
import com.cyladex.quickdlbrowser.ui.CheckboxItemWhite
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.GlidePreloadingData
import formatting.formatSize
import kotlin.jvm.internal.Ref
import modifiers.clipRounded
import modifiers.roundedBackground

/**
 * The Context is held in a Ref.ObjectRef box. That box, not its current value, is what the click
 * and Glide request helpers receive, so they all share one holder.
 */
class ImageViedoListGridContent(
    private val mediaStoreData: State<List<MediaStoreData>>,
    private val preloadingData: GlidePreloadingData<MediaStoreData>,
    private val mContext: Ref.ObjectRef<Context>,
    private val galleryViewModel: GalleryViewModel,
) : Function1<LazyGridScope, kotlin.Unit> {
    /**
     * GlideImage and CrossFade belong to Glide's experimental Compose API and need this opt-in.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The count is the list size read when this scope runs. Keys come from an object built
        // over the same state rather than from the position. Indexing preloadingData returns a
        // pair whose first element is the entry for this tile.
        lazyGridScope.items(
            count = mediaStoreData.value.size,
            key = MediaUriAt(mediaStoreData),
            itemContent = { index ->
                val models = preloadingData[index]
                val item = models.first
                val size = item.size.formatSize()
                val mDurationTime = item.mDurationTime
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.clickable(
                        onClick = OpenMediaPreview(mContext, mediaStoreData, index),
                    )
                ) {
                    // The thumbnail has a fixed 103dp height and takes its width from the grid
                    // cell. Crop fills that box and cuts off any overflow, so images of any aspect
                    // ratio line up, and CrossFade fades the image in once it loads.
                    GlideImage(
                        model = item.uri,
                        contentDescription = item.displayName,
                        modifier = Modifier
                            .height(103.dp)
                            .background(Color.Transparent)
                            .clipRounded(dpValue = 2),
                        contentScale = ContentScale.Crop,
                        transition = CrossFade,
                        requestBuilderTransform = GlideMediaRequest(mContext, item),
                    )
                    // File size badge in the top end corner
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 3.dp, end = 3.dp)
                            .roundedBackground(
                                color = Color(0x47000000),
                                radius = 3.5f
                            )
                            .border(
                                width = 0.2.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(3.5.dp)
                            )

                    ) {
                        // The badge has no fixed size: 7dp side padding and 3dp vertical padding
                        // make it wrap the formatted size string. The outer 3dp padding comes
                        // before the background, so it leaves a gap from the tile's top and end
                        // edges.
                        Text(
                            text = size,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    start = 7.dp,
                                    end = 7.dp,
                                    bottom = 3.dp,
                                    top = 3.dp
                                ),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 9.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // Modifier order matters: size(27.dp) comes before padding, so the box takes
                    // 27dp but the modifiers after the padding act on the inner 24dp square (27
                    // minus 3). This keeps the backdrop 3dp away from the tile corner.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(27.dp)
                            .padding(end = 3.dp, bottom = 3.dp)
                            .roundedBackground(
                                color = Color(0x47000000),
                                radius = 3.5f
                            )
                    ) {
                        // The checked value is read from mediaStoreData at this index, not from
                        // item. The empty text shows no label, and the change callback gets the
                        // list state, the index and the view model.
                        CheckboxItemWhite(
                            text = "",
                            index = index,
                            checked = mediaStoreData.value[index].isCheck,
                            onCheckedChange = GalleryCheckChanged(
                                mediaStoreData,
                                index,
                                galleryViewModel
                            )
                        )
                    }
                    // Only entries typed VIDEO get the play overlay and the duration badge.
                    if (item.type == MediaType.VIDEO) {
                        // The play icon has an empty content description and sits centered at a
                        // fixed 38dp.
                        Image(
                            painter = painterResource(id = R.mipmap.icon_play_v),
                            contentDescription = "",
                            modifier = Modifier
                                .size(38.dp)
                                .align(Alignment.Center),
                        )
                        // Video duration badge in the bottom start corner
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 3.dp, bottom = 3.dp)
                                .roundedBackground(
                                    color = Color(0x47000000),
                                    radius = 3.5f
                                )
                                .border(
                                    width = 0.2.dp,
                                    color = Color.White,
                                    shape = RoundedCornerShape(3.5.dp)
                                )
                        ) {
                            // The duration is shown through toString() as stored, with no
                            // formatting like the size gets, in the same 9sp white padded style as
                            // the size badge.
                            Text(
                                text = mDurationTime.toString(),
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(
                                        start = 7.dp,
                                        end = 7.dp,
                                        bottom = 3.dp,
                                        top = 3.dp
                                    ),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 9.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        )
    }
}

/*
 * Draws one file row for a media item: an icon chosen by type, the name above the modified date,
 * and the size above a more icon. The whole row is clickable, and a tap only sets the shared
 * operator dialog flag to true. This class never reads or clears that flag, so closing is left to
 * other code that holds the same state.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.MediaType
import format.formatDate
import format.formatFileSize

internal class DocZipMusicItemContent(
    private val showOperatorDialog: MutableState<Boolean>,
    private val item: MediaStoreData,
) {
    @Composable
    fun Content() {
        // clickable comes before background and padding in the modifier chain, so the tap area
        // spans the whole rounded row, including its 13dp vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    showOperatorDialog.value = true
                }
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(17.dp)
                )
                .padding(vertical = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // APK, ZIP and AUDIO each get their own icon; any other type value falls through to
            // the docs icon.
            val drawableRes = when {
                item.type == MediaType.APK -> R.mipmap.ic_image_apk
                item.type == MediaType.ZIP -> R.mipmap.icon_zips
                item.type == MediaType.AUDIO -> R.mipmap.icon_music

                else -> R.mipmap.icon_docs
            }
            Image(
                painter = painterResource(id = drawableRes),
                contentDescription = "apk file",
                modifier = Modifier
                    .size(60.dp)
                    .padding(start = 12.dp)
            )
            // weight(1f) gives the name and date column all the width left after the icon and the
            // size column, which pushes the size column to the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = item.displayName.toString(),
                    style = AppTypography.labelLarge
                )
                Spacer(modifier = Modifier.height(9.dp))
                // dateModified and size are passed raw to formatDate and formatFileSize, which
                // produce the text shown.
                Text(
                    text = formatDate(item.dateModified),
                    style = AppTypography.footnote
                )
            }
            // This column takes only the width of its content and is centred vertically in the
            // row; the more icon below the size is centred horizontally within it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 18.dp)
            ) {
                Text(
                    text = formatFileSize(item.size),
                    modifier = Modifier,
                    textAlign = TextAlign.End,
                    style = AppTypography.footnote
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_more_point),
                    contentDescription = "apk file",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }

        }
    }
}

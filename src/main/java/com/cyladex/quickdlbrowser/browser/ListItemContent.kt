/*
 * Draws one saved start-page row: an icon, the name and URL, and then either a checkbox or a
 * delete button. Tapping the row starts QuickBrowserActivity with the row's start URL. The value
 * of viewModel.isLoading picks the trailing control. With the checkbox, a change is written into
 * viewModel.startPages, and that list is then refilled with copies. With the delete button,
 * onDelete is called with the row's index. The class keeps no state of its own, so each invoke
 * reads item and viewModel again.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.sqldb.StartData
import com.cyladex.quickdlbrowser.ui.CheckboxItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import cache.key.ObjectKey
import modifiers.BackgroundModifiers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.theme.AppTypography

/**
 * The same index is given to the checkbox and to onDelete.
 */
class ListItemContent(val context: Context,
                      val item: StartData,
                      val viewModel: QBrowserModel,
                      val index: Int,
                      val onDelete: (Int) -> Unit) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        // The white background has 12f rounded corners. The row is 65dp tall with 12dp padding on
        // every side.
        var clickableModifier = BackgroundModifiers.roundedBackground(
            12f,
            Modifier
                .fillMaxWidth(),
            Color.White
        )
            .height(65.dp)
            .padding(12.dp)
        // Builds an explicit intent, so QuickBrowserActivity handles the URL even though the
        // action is ACTION_VIEW.
        clickableModifier = clickableModifier.clickable {
            val startURL = item.startURL
            val c: Context = context
            val intent = Intent(c, QuickBrowserActivity::class.java)
            intent.setAction(Intent.ACTION_VIEW)
            // Uri.parse does not validate its input, so the stored string is passed on as it is.
            intent.setData(Uri.parse(startURL))
            c.startActivity(intent)
        }

        Row(
            modifier = clickableModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 7dp padding around a 24dp icon gives a grey circle 38dp across.
            val iconModifier = Modifier
                .background(colorResource(R.color.c_ebebeb), CircleShape)
                .padding(7.dp)
            Box(
                modifier = iconModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // A null or empty icon URL falls back to the bundled image. Any other value is
                // loaded from the network through Glide.
                if(item.iconURL.isNullOrEmpty()){
                    val netPainter = painterResource(R.mipmap.ic_net_ball)
                    Image(
                        painter = netPainter,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }else {
                    GlideImage(
                        model = item.iconURL,
                        contentDescription = "",
                        modifier = BackgroundModifiers.roundedCorners(
                            2,
                            Modifier
                                .size(24.dp)
                                .background(Color.Transparent)
                        ),
                        contentScale = ContentScale.Crop,
                        requestBuilderTransform = {
                            // A timestamped signature makes Glide load the icon again each time
                            it.diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(ObjectKey("${item.iconURL}-${System.currentTimeMillis()}"))
                        },
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f lets the text column take all the width left between the icon and the
            // trailing control.
            Column (
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both texts have weight 1f, so they split the column height equally. 65dp minus
                // 24dp of padding leaves 41dp, and minus the 5dp spacer that leaves 18dp per line.
                Text(
                    text = item.startName,
                    modifier = Modifier.weight(1f),
                    style = AppTypography.labelLarge
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = item.startURL,
                    modifier = Modifier.weight(1f),
                    style = AppTypography.captionBold
                )
            }
            // True shows a selection checkbox for the row, and false shows the delete button.
            if(viewModel.isLoading.value){
                // The callback parameter named Int is the index that CheckboxItem reports. It is
                // used to pick the page to change.
                CheckboxItem(
                    "",
                    index = index,
                    checked = item.checkState
                ) { bool, Int ->
                    viewModel.startPages[Int].checkState = bool

                    // Replace the list contents so observers see the changed check state
                    val pages = viewModel.startPages.map { page ->
                        if (Int == viewModel.startPages.indexOf(page))
                            page.copy(checkState = bool)
                        else
                            page
                    }
                    // The list is cleared and refilled in place, so the same list object is kept
                    // and only its elements are replaced.
                    viewModel.startPages.clear()
                    viewModel.startPages.addAll(pages)
                }

            }else {
                // The caller decides what deleting means. This row only reports its index.
                IconButton(onClick = {
                    onDelete(index)
                }) {
                    DeleteIcon()
                }
            }
        }
    }
}

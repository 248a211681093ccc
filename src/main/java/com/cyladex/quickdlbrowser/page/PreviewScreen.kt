/*
 * Shows one MediaStoreData item as a large preview card with delete, share and detail actions
 * beneath it. The title and the MIME type are chosen from the item's type. IMAGE is handled as an
 * image, and every other type is handled as a video. Taps on the card or on share pass the item's
 * content uri to other apps through intents that grant read permission. Two remembered booleans
 * decide whether the delete and info dialogs are composed. Going back or confirming a delete
 * finishes the hosting Activity, but only when the context can be cast to Activity.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Intent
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import com.cyladex.quickdlbrowser.gellery.MediaType
import com.cyladex.quickdlbrowser.ui.DialogDelete
import com.cyladex.quickdlbrowser.ui.DialogInfo
import com.cyladex.quickdlbrowser.ui.Titles
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * 媒体预览页：
 * - 支持图片与视频两种预览模式（视频显示在海报基础上叠加播放图标）；
 * - 顶部使用统一的 Titles 组件；
 * - 中心区域根据媒体类型展示图片/视频缩略图，并提供删除、分享、详情入口；
 * - 删除前弹出确认对话框。
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PreviewScreen(mediaStoreData: MediaStoreData) {
    // This one context starts the intents, provides the ContentResolver for deletion and is cast
    // to Activity for finishing, so every action depends on it.
    val context = LocalContext.current
    // The controller is remembered, so recompositions reuse one instance instead of creating a new
    // one each time.
    val systemUiController: SystemUiController = rememberSystemUiController()

    // 设置系统状态栏颜色。
    SideEffect {
        // A SideEffect runs after every successful recomposition, so the colour is applied again
        // each time the screen recomposes.
        systemUiController.setStatusBarColor(Color.White)
    }

    // This outer column holds the title, the scrolling content and the conditionally composed
    // dialogs.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // 图片使用 images 对应字串，视频使用固定文本。
        val title = if (mediaStoreData.type == MediaType.IMAGE) {
            // Only IMAGE reads the localized resource; any other type gets the fixed text.
            stringResource(id = R.string.images)
        } else {
            "Video"
        }
        // The right action is an empty lambda, so it does nothing. The safe cast on the left
        // action means finish is skipped when the context is not an Activity.
        Titles(
            title = title,
            invokeRight = {},
            invokeLeft = { (context as? Activity)?.finish() }
        )

        // This is scoped to the nearest ViewModelStoreOwner, so screens under the same owner share
        // one GalleryViewModel instance.
        val galleryViewModel: GalleryViewModel = viewModel()
        // 删除与详情对话框的可见性控制。
        val (isDeleteConfirmVisible, setDeleteConfirmVisible) = remember { mutableStateOf(false) }
        // Destructuring a MutableState gives its value and its setter. Calling the setter changes
        // the state, which recomposes the screen and adds or removes the matching dialog.
        val (isDetailVisible, setDetailVisible) = remember { mutableStateOf(false) }
        // 标题下方的视觉间隔。
        Spacer(modifier = Modifier.height(15.dp))

        // 中部内容区域，可垂直滚动。
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // The modifier order matters here. The shadow is placed before the white rounded
            // background, and the padding comes last, so the padding insets the content inside the
            // card. zIndex 5f raises the card's drawing order above its siblings in the scrolling
            // column.
            Box(
                modifier = Modifier
                    .shadow(
                        elevation = 10.dp
                    )
                    .zIndex(5f)
                    .background(color = Color.White, shape = RoundedCornerShape(15.dp))
                    .padding(horizontal = 20.dp, vertical = 25.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // This uses the same test as the title. IMAGE gets the image branch, and every
                // other type falls into the video branch.
                if (mediaStoreData.type == MediaType.IMAGE) {
                    // clickable comes before padding, so the whole 420dp-tall area responds to
                    // taps. The read-permission flag lets the receiving viewer open the content
                    // uri.
                    GlideImage(
                        model = mediaStoreData.uri,
                        contentDescription = mediaStoreData.displayName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(420.dp)
                            .clickable(
                                onClick = {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(mediaStoreData.uri, "image/*")
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    context.startActivity(intent)
                                }
                            )
                            .padding(5.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    GlideImage(
                        model = mediaStoreData.uri,
                        contentDescription = mediaStoreData.displayName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(420.dp)
                            .clickable(
                                onClick = {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(mediaStoreData.uri, "video/*")
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    context.startActivity(intent)
                                }
                            )
                            .padding(5.dp),
                        contentScale = ContentScale.Crop
                    )
                    // This is declared after the poster inside the Box, so it draws on top of it.
                    // align(Center) places it in the middle of the card.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_play_v),
                        contentDescription = "plays",
                        modifier = Modifier
                            .size(93.dp)
                            .align(Alignment.Center)
                            .padding(5.dp)
                    )
                }
            }

            // 图片下方的操作栏居中呈现删除、分享、详情三个入口。
            Spacer(modifier = Modifier.height(54.dp))

            // The row centres its three action columns horizontally. Fixed 35dp spacers separate
            // them, so the group's total width is the three columns plus 70dp.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // A tap only sets the confirm flag. The media is removed only from the dialog's
                // confirmation callback.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .clickable(
                            onClick = { setDeleteConfirmVisible(true) }
                        )
                ) {
                    // The size of 56dp includes the 5dp padding, so the icon itself is drawn
                    // within 46dp.
                    Image(
                        painter = painterResource(R.mipmap.ic_preview_delete),
                        contentDescription = "delete",
                        modifier = Modifier.size(56.dp).padding(5.dp)
                    )
                    // This 10dp spacer matches the gap in the other two action columns.
                    Spacer(modifier = Modifier.height(10.dp))

                    // 每个操作按钮由图标与文本标签组成。
                    Text(
                        text = stringResource(id = R.string.delete),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 14.sp,
                        color = Color(0xFF2E2E2E)
                    )
                }

                // This is the first of two equal gaps between the actions.
                Spacer(modifier = Modifier.width(35.dp))

                // The MIME type follows the same IMAGE test as above. EXTRA_STREAM carries the
                // uri, and the read grant lets the chosen app open it. A null chooser title leaves
                // the system's default heading.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                val intent = Intent(Intent.ACTION_SEND)
                                    .setType(if (mediaStoreData.type == MediaType.IMAGE) "image/*" else "video/*")
                                    .putExtra(Intent.EXTRA_STREAM, mediaStoreData.uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                context.startActivity(Intent.createChooser(intent, null))
                            },
                        )
                ) {
                    // This uses the same 56dp size and 5dp padding as the delete icon, so the
                    // three icons line up.
                    Image(
                        painter = painterResource(R.mipmap.ic_preview_share),
                        contentDescription = "delete",
                        modifier = Modifier.size(56.dp).padding(5.dp)
                    )

                    // This keeps the icon-to-label gap equal to the delete column.
                    Spacer(modifier = Modifier.height(10.dp))

                    // align(CenterHorizontally) overrides the column's Start alignment, so the
                    // label centres under the icon.
                    Text(
                        text = stringResource(id = R.string.share),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 14.sp,
                        color = Color(0xFF2E2E2E)
                    )
                }

                // This second gap matches the first and keeps the share action centred between the
                // other two.
                Spacer(modifier = Modifier.width(35.dp))

                // A tap only sets the info flag. Closing the dialog by dismissing or confirming
                // resets it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .clickable(
                            onClick = { setDetailVisible(true) },
                        )
                ) {
                    // This is drawn at the same 56dp size as the other action icons.
                    Image(
                        painter = painterResource(R.mipmap.ic_preview_info),
                        contentDescription = "delete",
                        modifier = Modifier.size(56.dp).padding(5.dp)
                    )

                    // This is the same 10dp icon-to-label gap as the other columns.
                    Spacer(modifier = Modifier.height(10.dp))

                    // 点击详情按钮会展开详情对话框。
                    Text(
                        text = stringResource(id = R.string.detail),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 14.sp,
                        color = Color(0xFF2E2E2E)
                    )
                }
            }
        }

        // 删除确认对话框只会在用户触发操作后出现，避免误删。
        if (isDeleteConfirmVisible) {
            // Dismissing only clears the flag. Confirming calls ContentResolver.delete with a null
            // selection and null arguments, so the uri alone identifies what to delete. The
            // returned row count is not used, and the screen then finishes.
            DialogDelete(
                onDismissRequest = { setDeleteConfirmVisible(false) },
                onConfirmation = {
                    context.contentResolver.delete(mediaStoreData.uri, null, null)
                    (context as? Activity)?.finish()
                },
            )
        }

        // 详情对话框与删除确认对话框类似，只有在用户点击详情按钮时才会出现。
        if (isDetailVisible) {
            // Confirming only closes the dialog here.
            DialogInfo(
                mediaStoreData = mediaStoreData,
                onDismissRequest = { setDetailVisible(false) },
                onConfirmation = { setDetailVisible(false) }
            )
        }
    }
}

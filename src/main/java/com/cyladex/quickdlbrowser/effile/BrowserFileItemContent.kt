/*
 * Draws one row of the file browser: an icon chosen from the item's kind, a name and a detail
 * line, and on the right either a checkbox or the size with a more icon. Taps on the row go
 * through detectBrowserFileItemTaps, which hands long presses to the select lambda and plain taps
 * to the tap lambda. viewModel.isAllSelected is the shared switch for selection mode: a long press
 * sets it, and while it is true every row shows a checkbox whose changes reach setItemChecked.
 * showOperatorDialog is owned by the caller, and a tap on a file sets it to true.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel
import com.cyladex.quickdlbrowser.ui.CheckboxItem
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import format.formatFileSize

class BrowserFileItemContent(
    private val viewModel: MgFileBrowserViewModel,
    private val item: FileInfoBean,
    private val showOperatorDialog: MutableState<Boolean>,
    private val index: Int,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(item) {
                    detectBrowserFileItemTaps(
                        viewModel,
                        item,
                        showOperatorDialog
                    )
                }
                .background(color = Color.White, shape = RoundedCornerShape(17.dp))
                .padding(vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Checks run in order and the first match wins: folders, then a case-sensitive ".apk"
            // suffix, then the AppUtilsQB archive, audio and document tests. For example,
            // "Setup.apk" gets ic_image_apk, while "Setup.APK" falls through to the later tests.
            // Anything unmatched uses icon_zips, the same icon as archives.
            val iconRes = when {
                !item.isFile -> R.mipmap.ic_dir
                item.absolutePath.endsWith(".apk", ignoreCase = false) -> R.mipmap.ic_image_apk
                AppUtilsQB.isArchiveFile(item.absolutePath) -> R.mipmap.icon_zips
                AppUtilsQB.isAudioFile(item.absolutePath) -> R.mipmap.icon_music
                AppUtilsQB.isDocumentFile(item.absolutePath) -> R.mipmap.icon_docs
                else -> R.mipmap.icon_zips
            }
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "apk file",
                modifier = Modifier
                    .size(60.dp)
                    .padding(start = 12.dp)
            )

            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val dataName =
                    if (item.isFile) item.dirName.toString()
                    else item.fileName.toString()
                // Files show their modification value as text. Folders show dirNum, two spaces and
                // the localized R.string.item label, for example "12" followed by that label.
                val dateModify =
                    if (item.isFile) item.dateModify.toString()
                    else item.dirNum.toString() + "  " + stringResource(R.string.item)
                Text(
                    text = dataName,
                    style = AppTypography.labelLarge
                )
                Spacer(modifier = Modifier.height(9.dp))
                Text(
                    text = dateModify,
                    style = AppTypography.footnote
                )
            }
            // In selection mode a checkbox replaces the size and more icon. Those come back only
            // when isAllSelected is false again.
            if (viewModel.isAllSelected.value) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 18.dp)
                ) {
                    // Passes an empty label, the row index and the item's current flag. A change
                    // comes back through BrowserFileItemCheckedChange and goes to
                    // viewModel.setItemChecked.
                    CheckboxItem(
                        "",
                        index,
                        item.isChecked,
                        BrowserFileItemCheckedChange(viewModel, item)
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only files get a size line, which formatFileSize builds from item.fileSize.
                    // Folders show just their more icon.
                    if (item.isFile) {
                        Text(
                            text = formatFileSize(item.fileSize),
                            modifier = Modifier,
                            textAlign = TextAlign.End,
                            style = AppTypography.footnote
                        )
                    }
                    // Files and folders use different 40 dp more icons, ic_more_point and
                    // ic_dirc_more, centred under the size text.
                    if (item.isFile) {
                        Image(
                            modifier = Modifier
                                .size(40.dp)
                                .align(alignment = Alignment.CenterHorizontally),
                            painter = painterResource(id = R.mipmap.ic_more_point),
                            contentDescription = "apk file",
                        )
                    } else {
                        Image(
                            modifier = Modifier
                                .size(40.dp)
                                .align(alignment = Alignment.CenterHorizontally),
                            painter = painterResource(id = R.mipmap.ic_dirc_more),
                            contentDescription = "apk file",
                        )
                    }
                }
            }
        }
    }
}

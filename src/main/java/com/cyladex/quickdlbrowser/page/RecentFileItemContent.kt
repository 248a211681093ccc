/*
 * Draws one row of a recent-file list as a full-width clickable Compose Row whose click is handled
 * by an object built from showOperatorDialog. The row picks a type icon from the file path. It
 * shows the file name above a line with the modified date and the formatted size, and it ends with
 * a more icon. The item is only read here, never changed.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import format.formatFileSize
import app.ui.modifier.BackgroundModifiers
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.utils.AppUtilsQB

/** RecentFileItemContent — row for a recent file: type icon, name, date and size, and a more icon. */
class RecentFileItemContent(
    private val showOperatorDialog: MutableState<Boolean>,
    private val item: FileInfoBean,
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // remember keyed on showOperatorDialog keeps one handler instance across recompositions,
        // so clickable gets the same object each time; a different state object yields a new
        // handler.
        val onItemClick = remember(showOperatorDialog) { RecentFileItemOperatorDialogTrue(showOperatorDialog) }
        // clickable comes before the background wrapper and the vertical padding in the chain, so
        // taps anywhere in the padded row count. The values 17 and white are passed to
        // BackgroundModifiers.withBackground as they are.
        Row(
            BackgroundModifiers.withBackground(17, Modifier.fillMaxWidth().clickable(onClick = onItemClick), Color.White).padding(vertical = 13.dp),
            Arrangement.Start, Alignment.CenterVertically,
        ) {
            // The checks run in order and the first match wins. endsWith is case-sensitive, so
            // "A.APK" skips the APK icon and goes on to the helper checks.
            val painterId = if (item.absolutePath.endsWith(".apk")) {
                R.mipmap.ic_image_apk
            } else if (AppUtilsQB.isArchiveFile(item.absolutePath)) {
                R.mipmap.icon_zips
            } else if (AppUtilsQB.isAudioFile(item.absolutePath)) {
                R.mipmap.icon_music
            } else if (AppUtilsQB.isDocumentFile(item.absolutePath)) {
                R.mipmap.icon_docs
            } else {
                // Any file type not recognised above gets the same archive icon as real archives.
                R.mipmap.icon_zips
            }
            Image(
                painter = painterResource(painterId),
                contentDescription = "apk file",
                modifier = Modifier.size(60.dp).padding(start = 12.dp)
            )
            // weight(1f) gives the text column all the width left after both icons, which pushes
            // the more icon to the end of the row.
            Column(
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                androidx.compose.material3.Text(
                    text = item.fileName.toString(),
                    style = AppTypography.labelLarge,
                )
                Spacer(modifier = Modifier.height(9.dp))
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // dateModify is shown through toString exactly as it is stored, while the size
                    // goes through formatFileSize.
                    androidx.compose.material3.Text(
                        text = item.dateModify.toString(),
                        style = AppTypography.footnote,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    androidx.compose.material3.Text(
                        text = formatFileSize(item.fileSize),
                        modifier = Modifier,
                        textAlign = androidx.compose.ui.text.style.TextAlign.End,
                        style = AppTypography.footnote,
                    )
                }
            }
            // The more icon has no click handler of its own, so a tap on it reaches the row's
            // clickable and opens the same dialog.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_more),
                    contentDescription = "apk file",
                    modifier = Modifier.size(40.dp).align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

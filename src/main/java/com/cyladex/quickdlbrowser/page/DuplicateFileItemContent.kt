/*
 * Draws one row of a duplicate-file list with an icon, the file name, its formatted size and a
 * checkbox. Tapping the row only sets the shared showOperatorDialog flag to true. The same flag
 * type is cleared by DuplicateFileItemDismiss and by the sheet's dismiss. The checkbox writes its
 * new state into the FileInfoBean and then reports it with the row index through onClick.
 * Selection therefore lives on the item itself, and the caller learns which position changed.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import modifiers.BackgroundModifiers

class DuplicateFileItemContent(
    private val showOperatorDialog: MutableState<Boolean>,
    private val item: com.cyladex.quickdlbrowser.bean.FileInfoBean,
    private val onClick: (Boolean, Int) -> Unit,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The click lambda captures this local reference, and setting it true is all a row tap
        // does.
        val showOperatorDialog2 = showOperatorDialog
        // roundedBackground wraps the full-width clickable modifier with white, so the whole row
        // is the tap target.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = BackgroundModifiers.roundedBackground(
                17,
                androidx.compose.ui.Modifier.fillMaxWidth().clickable(
                    onClick = { showOperatorDialog2.value = true }
                ),
                androidx.compose.ui.graphics.Color.White
            )
        ) {
            // getFileIconRes is given the full absolute path rather than the display name.
            androidx.compose.foundation.Image(
                painter = painterResource(com.cyladex.quickdlbrowser.utils.AppUtilsQB.getFileIconRes(item.absolutePath)),
                contentDescription = "apk file",
                modifier = androidx.compose.ui.Modifier.size(60.dp).padding(start = 12.dp)
            )
            // weight(1f) lets the name take whatever width the icon and the trailing block leave,
            // pushing the size and checkbox to the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = androidx.compose.ui.Modifier.padding(start = 12.dp).weight(1f)
            ) {
                Text(
                    item.fileName.toString(),
                    style = AppTypography.labelLarge
                )
            }
            // The size text and checkbox stay together at the end of the row, each centred
            // vertically.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = androidx.compose.ui.Modifier.align(Alignment.CenterVertically)
                    .padding(end = 18.dp)
            ) {
                // formatFileSize turns the raw fileSize into the text shown here.
                Text(
                    text = util.EventLogger.formatFileSize(item.fileSize),
                    textAlign = androidx.compose.ui.text.style.TextAlign.End,
                    modifier = androidx.compose.ui.Modifier.align(Alignment.CenterVertically),
                    style = AppTypography.footnote
                )
                // The checked state is read from item.isChecked and written back to it before
                // onClick runs, so the handler already sees the updated bean. The index tells the
                // handler which row changed.
                com.cyladex.quickdlbrowser.ui.RoundedCornerCheckBox(
                    label = "",
                    checked = item.isChecked,
                    modifier = androidx.compose.ui.Modifier.padding(12.dp).align(Alignment.CenterVertically),
                    checkedColor = androidx.compose.ui.graphics.Color(0xFFF78926),
                    uncheckedColor = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                    borderColor = androidx.compose.ui.graphics.Color(0xFFA3A3A3),
                    onValueChange = { newCheckedState: Boolean ->
                        item.isChecked = newCheckedState
                        onClick(newCheckedState, index)
                    }
                )
            }
        }
    }
}

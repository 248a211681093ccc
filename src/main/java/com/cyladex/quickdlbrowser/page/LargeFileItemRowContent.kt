/*
 * Draws one row of the large-file list: an icon chosen from the file path, the name and modify
 * date, then a trailing part. The trailing part is a checkbox when the view model's isSelectMode
 * is set, otherwise a column with the size and a more icon. Taps anywhere on the row go to
 * detectLargeFileTaps with the view model, the item and showOperatorDialog. Checkbox changes go
 * through LargeFileItemCheckChanged, built from item, onClick and index.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.ui.RoundedCornerCheckBox
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import format.formatFileSize
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The view model arrives in a Ref, so its element is read at the moment the row composes or the
 * tap handler starts rather than at construction.
 */
internal class LargeFileItemRowContent(
    private val mHomeViewModel: Ref.ObjectRef<HomeViewModel>,
    private val item: FileInfoBean,
    private val showOperatorDialog: MutableState<Boolean>,
    private val onClick: Function2<Boolean, Int, Unit>,
    private val index: Int,
) {
    @Composable
    fun Content() {
        // The date and size texts share the footnote style so both secondary lines match.
        val style: TextStyle = AppTypography.footnote
        // pointerInput is keyed on Unit, so its gesture block starts once and is not restarted on
        // recomposition. It keeps the view model, item and dialog state it received when it
        // started. Padding comes after background, so the 13.dp vertical space sits inside the
        // white rounded area.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .pointerInput(
                        key1 = Unit,
                        block = {
                            detectLargeFileTaps(
                                mHomeViewModel.element,
                                item,
                                showOperatorDialog,
                            )
                        },
                    ).background(Color.White, RoundedCornerShape(17.dp))
                    .padding(vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 12.dp start padding is applied inside the 60.dp size, so the icon draws in a
            // 48.dp-wide area.
            Image(
                painter = painterResource(id = AppUtilsQB.getFileIconRes(item.absolutePath)),
                contentDescription = "apk file",
                modifier =
                    Modifier
                        .size(60.dp)
                        .padding(start = 12.dp),
            )
            // weight(1f) gives the name and date column all width left after the icon and the
            // trailing part, which pushes the trailing part to the row's end.
            Column(
                modifier =
                    Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = item.fileName.toString(),
                    style = AppTypography.labelLarge,
                )
                Spacer(modifier = Modifier.height(9.dp))
                Text(text = item.dateModify.toString(), style = style)
            }
            // isSelectMode is state, so changing it recomposes the row and swaps between the
            // checkbox and the size column.
            if (mHomeViewModel.element.isSelectMode.value) {
                Row(
                    modifier = Modifier.padding(end = 18.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The empty label leaves only the box. checked shows item.isChecked as read
                    // during this composition.
                    RoundedCornerCheckBox(
                        label = "",
                        checked = item.isChecked,
                        modifier =
                            Modifier
                                .padding(12.dp)
                                .align(Alignment.CenterVertically),
                        checkedColor = Color(0xFFF78926),
                        uncheckedColor = Color.White,
                        borderColor = Color(0xFFA3A3A3),
                        onValueChange = LargeFileItemCheckChanged(item, onClick, index),
                    )
                }
            } else {
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 18.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // formatFileSize turns the raw fileSize into display text, end-aligned above
                    // the more icon.
                    Text(
                        text = formatFileSize(item.fileSize),
                        textAlign = TextAlign.End,
                        style = style,
                    )
                    // This icon has no click handler of its own, so taps on it reach the row's
                    // pointerInput.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_more_point),
                        contentDescription = "apk file",
                        modifier =
                            Modifier
                                .size(40.dp)
                                .align(Alignment.CenterHorizontally),
                    )
                }
            }
        }
    }
}

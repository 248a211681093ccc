/*
 * Shows the details of one FileInfoBean in a rounded card: a centred title, four label/value rows
 * for name, path, formatted size and modification date, and one full-width button. Each row starts
 * as a single string joined by a "|||" marker. It is split back into a right-aligned label column
 * 100dp wide and a value column that takes the remaining width. The button's click is a
 * DialogInfoButtonAction built from both callbacks, and its content comes from
 * WidgetComposableLambdas.widgetLambda7. Because invoke is an operator, an instance is drawn by
 * calling it like a function from inside a composable.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import app.ui.theme.AppTypography
import util.EventLogger

/**
 * Holds the file to show and the two callbacks as private vals, so showing other data needs a new
 * instance.
 */
class DialogInfoCard(
    private val mediaStoreData: FileInfoBean,
    private val onDismissRequest: () -> Unit,
    private val onConfirmation: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Card (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = stringResource(id = R.string.detail),
                    style = AppTypography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    textAlign = TextAlign.Center,
                )
                // Media Store Info
                val info = arrayOf(
                    "Name: ||| " + mediaStoreData.fileName,
                    "Path: ||| " + mediaStoreData.absolutePath,
                    "Size: ||| " + EventLogger.formatFileSize(mediaStoreData.fileSize),
                    "Date: ||| " + mediaStoreData.dateModify,
                )
                // Each entry adds a 12dp gap and then one row, so the four entries give four rows
                // in the fixed order above.
                for (str in info) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Index 0 is the text before the marker. For example, "Name: ||| a.txt"
                        // gives "Name: " with its trailing space, and the fixed 100dp width keeps
                        // all labels aligned on their right edge.
                        Text(
                            text = str.split("|||")[0],
                            style = AppTypography.caption,
                            modifier = Modifier
                                .width(100.dp),
                            textAlign = TextAlign.End,
                        )
                        // Index 1 is the text after the first marker and keeps its leading space
                        // (" a.txt"). If a value itself contains "|||", only the part before that
                        // second marker is shown. weight(1f) gives the value the rest of the row,
                        // so long paths wrap there.
                        Text(
                            text = str.split("|||")[1],
                            style = AppTypography.caption,
                            modifier = Modifier
                                .weight(1f),
                            textAlign = TextAlign.Start,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(17.dp))
                // Button Confirm
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // remember, keyed on both callbacks, reuses one action object across
                    // recompositions and rebuilds it only when either callback changes. The
                    // padding comes after the 73dp height, so the visible button is inset 50dp on
                    // each side and 10dp top and bottom, which leaves it 53dp tall.
                    Button(
                        onClick = remember(onDismissRequest, onConfirmation) {
                            DialogInfoButtonAction(onDismissRequest, onConfirmation)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(73.dp)
                            .background(
                                color = Color.Transparent,
                                shape = RoundedCornerShape(22.dp),
                            )
                            .padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.color_yellow)
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        ),
                        content = WidgetComposableLambdas.widgetLambda7
                    )
                }
                Spacer(modifier = Modifier.height(17.dp))
            }
        }
        // dialog custom content end
    }
}

/*
 * Builds the body of the media detail card: a centered title, four label and value rows for one
 * MediaStoreData entry, and a single button. An instance is passed as a Card's content lambda, so
 * Compose calls invoke inside that card's column. Each row is first built as one string with a
 * "|||" separator, then split back into a label and a value when it is drawn. The button's click
 * runs an InfoDialogConfirmAction, which calls the dismiss callback and then the confirmation
 * callback.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import app.ui.theme.AppTypography
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.bean.MediaStoreData
import util.EventLogger
import modifiers.BackgroundModifiers

/**
 * Implements the composable ColumnScope function type directly, so an instance can stand in for a
 * card's content lambda.
 */
class DialogInfoCardContent(
    private val mediaStoreData: MediaStoreData,

    private val onDismissRequest: (() -> Unit),
    private val onConfirmation: (() -> Unit),
) : @Composable ColumnScope.() -> Unit {

    // The card's own column scope is not used; the content lays out its own column.
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BackgroundModifiers.spacer(17f, Modifier)
            val dialogTitle = stringResource(R.string.detail)
            Text(
                text = dialogTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                textAlign = TextAlign.Center,
                style = AppTypography.TITLE_MEDIUM,
            )

            // The string templates turn each field into text with toString, so a null displayName
            // or path would show as the word null. The size and date text comes from the
            // EventLogger helpers.
            var items = listOf(
                "${mediaStoreData.displayName}",
                "${mediaStoreData.path}",
                EventLogger.formatSize(mediaStoreData.size),
                EventLogger.formatDate(mediaStoreData.dateModified)
            )

            // Reassigning items keeps the same order, so indexes 0 to 3 always line up with Name,
            // Path, Size and Date.
            items = listOf(
                "Name: ||| ${items[0]}",
                "Path: ||| ${items[1]}",
                "Size: ||| ${items[2]}",
                "Date: ||| ${items[3]}",
            )


            for(item in items){
                BackgroundModifiers.spacer(12f, Modifier)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Splitting "Name: ||| a.jpg" gives "Name: " and " a.jpg", so the spaces
                    // around the separator stay in both texts.
                    val label = item.split("|||")[0]
                    Text(
                        text = label,
                        modifier = Modifier
                            .width(100.dp),
                        textAlign = TextAlign.End,
                        style = AppTypography.CAPTION
                    )
                    val value = item.split("|||")[1]
                    Text(
                        text = value,
                        modifier = Modifier
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = AppTypography.CAPTION
                    )
                }
            }

            BackgroundModifiers.spacer(17f, Modifier)


            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = remember(onDismissRequest, onConfirmation) {
                        InfoDialogConfirmAction(onDismissRequest = onDismissRequest, onConfirmation = onConfirmation)
                    },
                    modifier = BackgroundModifiers.roundedBackground(
                        cornerRadiusPoints = 22,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(73.dp),
                        containerColor = Color.Transparent
                    ).padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 10.dp),
                    enabled = true,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.color_yellow),
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 4.dp,
                    ),
                    content = WidgetComposableLambdas.widgetLambda6
                )

            }
            // A plain Spacer closes the column with 17 dp, the same value given to the spacer
            // helper above the title.
            Spacer(modifier = Modifier.height(17.dp))
        }
    }
}

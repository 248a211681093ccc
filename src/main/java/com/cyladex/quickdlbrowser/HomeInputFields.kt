/*
 * Lays out a rounded light-grey panel holding two stacked, white, outlined rows: one for a name
 * and one for a URL. Each row puts a fixed label before an InputText. Every field gets an empty
 * starting value and a different validator. This composable keeps no state of its own, so what the
 * fields show and hold is left to InputText and the validators.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.ui.InputText

@Composable
fun HomeInputFields() {
    // The outer row fills the available width and uses 15dp corners, slightly rounder than the
    // 13dp inner rows, so the grey frame curves around them.
    Row(
        modifier =
            Modifier
                .background(
                    Color(0xFFF4F4F4),
                    RoundedCornerShape(15.dp)
                )
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The column has no width modifier, so it and the rows inside it size to their content
        // rather than stretching to the panel's width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The background comes before the border and both use the same 13dp shape, so the
            // 1.5dp outline lies over the white fill's edge; the fixed 52dp height keeps both rows
            // the same height.
            Row(
                Modifier
                    .height(52.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(13.dp)
                    )
                    .border(
                        1.5.dp,
                        colorResource(id = R.color.c_2e2e2e),
                        RoundedCornerShape(13.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row has no padding, so this spacer is what keeps the label off the left
                // border.
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = stringResource(id = R.string.name))
                // The field starts empty and shows the hint as placeholder. Each field takes its
                // own validator.
                InputText(
                    value = "", placeholder = stringResource(
                        id = R.string.please_enter_a_name
                    ), valueChange = nameInputValidator
                )
            }

            // This 12dp gap is the only separation between the two outlined rows.
            Spacer(modifier = Modifier.height(12.dp))

            // This row repeats the name row's modifiers exactly, so changing one row's look means
            // editing both.
            Row(
                Modifier
                    .height(52.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(13.dp)
                    )
                    .border(
                        1.5.dp,
                        colorResource(id = R.color.c_2e2e2e),
                        RoundedCornerShape(13.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                // The label and the placeholder below are literals here, whereas the name row
                // reads both from string resources.
                Text(text = "URL:")
                InputText(value = "", placeholder = "Please enter a URL", valueChange = urlInputValidator)
            }
        }
    }
}

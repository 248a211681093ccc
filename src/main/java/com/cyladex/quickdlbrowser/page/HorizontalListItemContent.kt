/*
 * Draws one horizontal-list item: a transparent column with rounded corners that holds a single
 * centred image. The image's width and height both come from screenWidthSet.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import ui.CGrBg

@Composable
fun HorizontalListItemContent(
    painter: Painter,
    screenWidthSet: Ref.IntRef
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .CGrBg(imgCorner = 10, color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // screenWidthSet.element is read as dp for both sides, so 120 gives a 120 by 120 dp
        // square. Because it is a plain IntRef, changing it later does not by itself recompose
        // this item.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(screenWidthSet.element.dp)
                .align(Alignment.CenterHorizontally)
        )
    }

}

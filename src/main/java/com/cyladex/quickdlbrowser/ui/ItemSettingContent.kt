/*
 * Draws one settings row as a composable function object. Each invoke lays out a full-width, 58 dp
 * tall Row holding the icon, the title in the remaining width, and a trailing arrow image. The
 * arrow is left out when the title is empty or contains "version".
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyladex.quickdlbrowser.R

class ItemSettingContent(
    private val icon: Int,
    private val title: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // padding(16.dp, 0.dp) pads only the left and right sides, so the 58 dp height alone sets
        // the row's vertical size.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(16.dp, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            Image(painter = painterResource(icon), contentDescription = "")
            // weight(1f) stretches the title across the space between the icon and the arrow,
            // which pins the arrow to the right edge. The 10 dp start padding separates the title
            // from the icon.
            Text(text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp, 0.dp, 0.dp, 0.dp)
                    .align(alignment = Alignment.CenterVertically),
                color = colorResource(R.color.c_2e2e2e),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
                )
            // The match is case-sensitive. For example, "App version" hides the arrow while
            // "Version info" still shows it.
            if (title.isNotEmpty() && !title.contains("version"))
                Image(
                    painter = painterResource(R.mipmap.ic_right_arrows),
                    contentDescription = ""
                )
        }
    }
}

/*
 * Two composables draw the header of a step-by-step guide. Indicator shows three dots in a
 * centered row, and Tips shows a numbered badge followed by the step's text. They share no state:
 * each caller passes in the current step, and the composables recompose when it changes. For step
 * 1, Tips shows the caller's text; for any other step it shows text from string resources.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyladex.quickdlbrowser.R

@Composable
fun Indicator(step: Int) {
    val indicatorColors = remember {
        mutableStateOf(1)
    }
    // Each dot is yellow only when step equals its position. Any step outside 1 to 3 leaves all
    // three dots grey, for example 0 or 4.
    val indicatorColor1 = if(step == 1) {
        colorResource(id = R.color.color_yellow)
    } else {
        colorResource(id = R.color.color_grey)
    }
    val indicatorColor2 = if(step == 2) {
        colorResource(id = R.color.color_yellow)
    } else {
        colorResource(id = R.color.color_grey)
    }
    val indicatorColor3 = if(step == 3) {
        colorResource(id = R.color.color_yellow)
    } else {
        colorResource(id = R.color.color_grey)
    }
    // This value is used as the whole box size, so each dot is a 25dp circle. Without the
    // translations, the row would be 3 × 25 + 2 × 37 = 149dp wide.
    val radiusDp = 25
    val widthDp = 37
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        ) {
        Box(
            modifier = Modifier.size(radiusDp.dp).background(indicatorColor1, shape = CircleShape)
                .graphicsLayer {
                    compositingStrategy = CompositingStrategy.Offscreen
                }
        )

        // A fixed 37dp spacer sits between neighbouring dots. Because the row uses
        // Arrangement.Center, the group as a whole is centered horizontally.
        Spacer(modifier = Modifier.width(widthDp.dp))

        Box(
            modifier = Modifier.size(radiusDp.dp).background(indicatorColor2, shape = CircleShape)
                .graphicsLayer {
                    compositingStrategy = CompositingStrategy.Offscreen
                    translationX = -30f
                }
        )
        Spacer(modifier = Modifier.width(widthDp.dp))
        Box(
            modifier = Modifier.size(radiusDp.dp).background(indicatorColor3, shape = CircleShape)
                .graphicsLayer {
                    compositingStrategy = CompositingStrategy.Offscreen
                    translationX = -60f
                }
        )

    }
}

@Composable
fun Tips(guideStep: Int, tips: String) {
    var tString = tips
    // Step 2 picks the play_video resource. Every other value, including 0, 3 and negative
    // numbers, falls through to down_video_guide, so the tips argument is shown only when
    // guideStep is 1.
    when(guideStep) {
        1-> tString = tips
        2-> tString = stringResource(id = R.string.play_video)
        else ->  tString = stringResource(id = R.string.down_video_guide)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is a 25dp yellow circle with guideStep drawn as white 14sp text in its center. It
        // prints the raw number, so a value like 10 shows two digits inside the same circle.
        Box(
            modifier = Modifier.background(color = colorResource(id = R.color.color_yellow), CircleShape).clip(CircleShape).size(25.dp),
            contentAlignment = Alignment.TopStart ){
            Text(
                text = guideStep.toString(),
                modifier = Modifier.align(Alignment.Center).background(color = colorResource(id = R.color.color_yellow), CircleShape),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White, fontSize = 14.sp)
            )
        }
        // The 10dp start padding separates the text from the badge, and the two stay vertically
        // centered against each other.
        Text(
            text = tString,
            modifier = Modifier.padding(start = 10.dp),
            style = TextStyle(color = colorResource(id = R.color.c_2e2e2e), fontSize = 14.sp)
        )
    }
}

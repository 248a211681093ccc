/*
 * Draws the web page's top bar: a back arrow and a URL field that switches between read-only text
 * and an editor. A remembered expanded flag picks the mode. Tapping the text hands that flag and
 * the keyboard controller to SearchFieldClick. In edit mode, SearchOrOpenAction clears the flag on
 * submit, and the keyboard closing also clears it. Both modes read searchText from the shared view
 * model during composition, so the field shows the model's current text.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.ui.SeatInputTextFowWebTop
import kotlin.jvm.internal.Ref
import widgets.BackgroundModifiers

class TitlesForWebComposable(
    private val mViewVideoModel: Ref.ObjectRef<VideoMainViewModel>,
    private val onBack: () -> Unit,
    private val keyboardController: SoftwareKeyboardController,
    private val activity: VideoDownLoadActivity
) {
    /**
     * isImeVisible below is an experimental layout API, hence the opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {

        // Read once per composition and given, with onBack, to the back arrow's click action.
        val isLoading = mViewVideoModel.element.isLoading


        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 12.dp,
                end = 10.dp,
                bottom = 10.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Back arrow; its 12 dp end padding keeps it apart from the URL field.
            Image(
                painter = painterResource(R.mipmap.ic_back_black),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clickable(onClick = BackClickAction(onBack, isLoading))
            )

            // The grey background and 10 dp padding wrap the whole field; the rounded clip below
            // applies only to the inner row.
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.c_f4f4f4))
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.clip(RoundedCornerShape(7.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Remembered in this row's composition, so edit mode starts off whenever the
                    // bar enters composition and keeps its value across recompositions.
                    val expanded = remember { mutableStateOf(false) }
                    val isKeyboardVisible = WindowInsets.isImeVisible
                    // The effect is keyed on IME visibility. Hiding the keyboard switches back to
                    // plain text, even without a submit.
                    LaunchedEffect(isKeyboardVisible) {
                        if (!isKeyboardVisible) expanded.value = false
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only in edit mode does a 16 dp spacer push the "URL:" label down.
                        if (expanded.value) {
                            BackgroundModifiers.Space(16, Modifier)
                        }
                        Text(
                            text = "URL:",
                            color = Color(0xFF479FFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    if (!expanded.value) {
                        val url = mViewVideoModel.element.searchText.value

                        // weight(1f) gives the address all the row space left after the label.
                        Text(
                            text = url,
                            modifier = Modifier
                                .weight(1f)
                                .clickable(onClick = SearchFieldClick(expanded, keyboardController)),
                            color = colorResource(R.color.c_2e2e2e),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    } else {

                        val searchText = mViewVideoModel.element.searchText.value

                        // SearchOrOpenAction sets expanded to false when it runs, so submitting
                        // also returns the bar to read-only text; NoopAction fills the first
                        // callback slot with a no-op.
                        SeatInputTextFowWebTop(
                            searchText,
                            NoopAction,
                            ToggleExpandedAction(expanded),
                            SearchOrOpenAction(mViewVideoModel, activity, expanded)
                        )
                    }
                }
            }

        }
    }
}

/*
 * Shows a three-page swipeable guide for the video download feature and closes itself from the
 * last page. onCreate sets the Compose content through initViewStatus from the base activity, and
 * the InitBody override builds the screen: a title bar whose back action finishes the activity, a
 * HorizontalPager that picks one of three page composables by index, and then an ad slot, tips, a
 * page indicator and a next button. The pager state is the shared state. Tips and the indicator
 * read its current page as a one-based number, and the button reads it to choose its width and
 * label and scrolls it forward when clicked.
 */
package com.cyladex.quickdlbrowser.videodown

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.phoneinfo.battery.NativeAD
import com.cyladex.quickdlbrowser.ui.TitlesForBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class holds no fields, so all screen state lives in the composition, mainly the pager state
 * created in InitBody.
 */
class DownLoadGuideActivity : BaseStatusYellowActivity() {

    /**
     * First guide page: a white rounded card with a shadow holding a full-width sample picture
     * with a smaller next picture below it, followed by a yellow button showing left and right
     * arrow images.
     */
    @Composable
    private fun GuideContent(pagerState: PagerState) {
        Column {
            val shape = RoundedCornerShape(12.dp)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 26.dp),
                shape = shape,
                color = Color.White,
                contentColor = Color.White,
                shadowElevation = 5.dp,
            ) {
                // The constraints stack the two images: the sample image is pinned to the top, and
                // the next image hangs from its bottom and is tied to the parent's bottom with a
                // 27dp margin, so the card's wrapped height is both images plus the top padding
                // and that margin.
                ConstraintLayout(modifier = Modifier.wrapContentHeight()) {
                    val (imgSimple, next) = createRefs()

                    // FillWidth scales the picture to the card's width and keeps its aspect ratio,
                    // so its height follows the screen width.
                    Image(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 33.dp)
                            .constrainAs(imgSimple) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        painter = painterResource(id = R.mipmap.ic_guide_first),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = "simple"
                    )

                    // Fixed 74 by 55dp box; linking both start and end to the parent centers it
                    // horizontally.
                    Image(
                        modifier = Modifier
                            .width(74.dp)
                            .height(55.dp)
                            .constrainAs(next) {
                                top.linkTo(imgSimple.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom, margin = 27.dp)
                            },
                        painter = painterResource(id = R.mipmap.ic_guide_next),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = "simple"
                    )
                }
            }

            // Same 149 by 55dp size and yellow color as the main button in InitBody when it is on
            // the last page.
            Button(
                modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(149.dp, 55.dp)
                    .background(Color.Transparent, RoundedCornerShape(16.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.color_yellow)),
                onClick = {}) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_guide_arrow_left),
                    contentDescription = "arrowLeft"
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_guide_arrow_right),
                    contentDescription = "arrowRight"
                )
            }
        }

    }

    /**
     * Second page: a sample picture and a downward hint picture, centered and stacked with 10dp
     * between them.
     */
    @Composable
    private fun GuideContent2() {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.mipmap.ic_sample_2),
                contentDescription = "simple"
            )
            Spacer(modifier = Modifier.height(10.dp))
            Image(
                painter = painterResource(id = R.mipmap.ic_guide_down_2),
                contentDescription = "next"
            )
        }
    }

    /**
     * Third page, laid out like the second one but with the third set of pictures.
     */
    @Composable
    private fun GuideContent3(pagerState: PagerState) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.mipmap.ic_simple_3),
                contentDescription = "simple3"
            )
            Spacer(modifier = Modifier.height(10.dp))
            Image(
                painter = painterResource(id = R.mipmap.ic_guide_down_3),
                contentDescription = "next3"
            )
        }
    }

    /**
     * Recomposes whenever pagerState.currentPage changes, which updates the tips, the indicator,
     * the button width and the button label together.
     */
    @Composable
    override fun InitBody() {
        // Title bar with the video download title; its back callback finishes the activity and the
        // last callback does nothing.
        TitlesForBack(stringResource(id = R.string.video_download),
            false,
            0,
            { finish() },
            {})
        Column {
            val viewModel = viewModel<VideoMainViewModel>()
            // The page count is fixed at 3, so indices 0 to 2 must match the when branches both in
            // the pager and in the button's onClick.
            val pagerState = rememberPagerState(pageCount = { 3 })
            val scope = rememberCoroutineScope()
            // weight(1f) gives the pager all the height left after the fixed-size views below it,
            // so those views stay at the bottom and the page fills the rest.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(weight = 1f),
                pageSize = PageSize.Fill,
                pageContent = { page ->
                    when (page) {
                        // Each index maps to one page composable; an index outside 0..2 would draw
                        // nothing.
                        0 -> {
                            GuideContent(pagerState)
                        }

                        1 -> {
                            GuideContent2()
                        }

                        2 -> {
                            GuideContent3(pagerState)
                        }
                    }
                })
            NativeAD("download_guide")
            Spacer(modifier = Modifier.height(11.dp))
            // Tips and Indicator get a one-based number, e.g. the middle page (currentPage 1) is
            // passed as 2.
            Tips(
                pagerState.currentPage + 1,
                stringResource(id = R.string.enter_video_url)
            )
            Spacer(modifier = Modifier.height(11.dp))
            Indicator(pagerState.currentPage + 1)
            Spacer(modifier = Modifier.height(13.dp))
            // 149dp on the last page leaves room for the text label, and 100dp fits the arrow
            // image on the other pages.
            val btnW = (if (pagerState.currentPage == 2) {
                149.dp
            } else {
                100.dp
            })
            // High stiffness with no bounce makes the width reach its new value quickly and
            // without overshoot after a page change.
            val sizeAnimate by animateDpAsState(targetValue = btnW,
                animationSpec = spring(
                    stiffness = Spring.StiffnessHigh,
                    dampingRatio = Spring.DampingRatioNoBouncy
                ), label = "sizeAnimate"
            )

            // The width comes from the animated value above, while animateContentSize also springs
            // the size when the content switches between the arrow and the text.
            Button(modifier =
            Modifier
                .align(Alignment.CenterHorizontally)
                .size(sizeAnimate, 55.dp)
                .animateContentSize(
                    animationSpec = spring(
                        stiffness = Spring.StiffnessMedium,
                        dampingRatio = Spring.DampingRatioMediumBouncy
                    )
                )
                .background(Color.Transparent, RoundedCornerShape(16.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.color_yellow)),
                onClick = {
                    // Go to the next guide page, or close the guide from the last one
                    when (pagerState.currentPage) {
                        // scrollToPage is a suspend function, so it must run inside a coroutine;
                        // the Main dispatcher keeps the pager update on the UI thread, and the
                        // jump to the next page is not animated.
                        0 -> {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) { pagerState.scrollToPage(1) }
                            }
                        }

                        1 -> {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) { pagerState.scrollToPage(2) }
                            }
                        }

                        // From the last page the button ends the guide by finishing the activity.
                        2 -> {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) { finish() }
                            }
                        }
                    }
                }) {
                // The label uses the same page test as btnW, so the wider button always carries
                // the text and the narrow one the arrow.
                if (pagerState.currentPage == 2) {
                    Text(
                        text = stringResource(id = R.string.try_it_now),
                        color = colorResource(id = R.color.white),
                        style = TextStyle(fontSize = 18.sp)
                    )
                } else Image(
                    painter = painterResource(id = R.mipmap.ic_arrow),
                    contentDescription = "next"
                )
            }
            Spacer(modifier = Modifier.height(13.dp))
        }
    }

    /**
     * Compose content is set inside setContent through initViewStatus, which comes from the base
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            initViewStatus()
        }
    }
}

/*
 * Renders one home-screen shortcut tile in Jetpack Compose: a 70dp icon picked from bean.mLogoRes,
 * an optional delete badge over the icon, and a one-line label beneath it. Every icon branch wraps
 * its image in the reorderable library's long-press drag handle, with haptic callbacks built from
 * the host view for drag start and drag stop. Codes 1–99 and codes of 100 or more map to bundled
 * mipmaps, code 0 loads bean.iconURL through HomeComposables.imageGlide, and negative codes show
 * ic_net_ball. The delete badge passes the tile's index and the view model and list holders to
 * HomeDeleteItem10 as its click handler.
 */
package com.cyladex.quickdlbrowser

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Ref
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Holds what one tile needs to draw itself and handle a delete; the view model and list arrive as
 * Ref.ObjectRef holders, and those holders, not their current values, are what HomeDeleteItem10
 * receives.
 */
class HomeBookItemIcon(
    private val bean: HomeBookBean,
    private val  reorderableItem: ReorderableCollectionItemScope,
    private val view: View,
    private val index: Int,
    private val showDeleteBtn: MutableState<Boolean>,
    private val mViewModel: Ref.ObjectRef<HomeViewModel>,
    private val list: Ref.ObjectRef<androidx.compose.runtime.State<List<HomeBookBean>>>) {

    /**
     * As an operator invoke, a caller composes the tile by calling the instance directly, as in
     * HomeBookItemIcon(...)().
     */
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally){
            // The Box stacks its children, so the delete badge drawn later sits on top of the
            // icon, pinned to the top-right corner by its own align(Alignment.TopEnd).
            Box(modifier = Modifier,
                contentAlignment = Alignment.TopStart){

                val mLogoRes = bean.mLogoRes

                // Branch order matters: 1..99 is tested before the two >= checks, so the mLogoRes
                // >= 0 branch only ever sees 0 (for example, 0 takes the URL path and -1 reaches
                // else).
                when {
                    mLogoRes in 1..99 -> {
                        // Only the listed codes have their own icon; any other code in range, such
                        // as 3 or 99, falls through to ic_net_ball.
                        val rId = when (mLogoRes){
                            2 -> R.mipmap.ic_home_videodown
                            4 -> R.mipmap.ic_home_file
                            6 -> R.mipmap.ic_home_bookmark
                            8 -> R.mipmap.ic_home_twitter
                            10 -> R.mipmap.ic_home_fackboog
                            20 -> R.mipmap.ic_home_chatgpt
                            30 -> R.mipmap.ic_home_youtube
                            50 -> R.mipmap.ic_home_add
                            40 -> R.mipmap.ic_home_bing
                            41 -> R.mipmap.ic_http_tiktoks
                            42 -> R.mipmap.ic_home_amazon
                            43 -> R.mipmap.ic_http_ebay
                            else -> R.mipmap.ic_net_ball
                        }

                        // longPressDraggableHandle is only reachable inside the item scope, hence
                        // with(reorderableItem); a long press on the 70dp image starts the drag,
                        // so the icon doubles as the reorder handle.
                        val imageModifier = with(reorderableItem) { Modifier.size(70.dp).longPressDraggableHandle(onDragStarted = HomeHapticOffset1(view), onDragStopped = HomeHapticClick2(view)) }

                        Image(painter = painterResource(id = rId), contentDescription = "Reorder", modifier = imageModifier)
                    }
                    // Codes from 157 upward are not listed and show ic_net_ball; 107 and 128 both
                    // resolve to R.mipmap.reddit.
                    mLogoRes >= 100 -> {
                        val rId = when (mLogoRes){
                            100 ->  R.mipmap.ic_facebook
                            101 ->  R.mipmap.ic_twitter
                            102 -> R.mipmap.instagram
                            103 -> R.mipmap.linkedin
                            104 -> R.mipmap.ic_snapchat
                            105 -> R.mipmap.ic_pinterest
                            106 -> R.mipmap.ic_tumblr
                            107 -> R.mipmap.reddit
                            108 -> R.mipmap.ic_tiktok
                            109 -> R.mipmap.youtube
                            110 -> R.mipmap.netflix
                            111 -> R.mipmap.hulu
                            112 -> R.mipmap.vimeo
                            113 -> R.mipmap.cnn
                            114 -> R.mipmap.the_new_york_times
                            115 -> R.mipmap.fox_news
                            116 -> R.mipmap.washington_post
                            117 -> R.mipmap.ic_bbc
                            118 -> R.mipmap.reuters
                            119 -> R.mipmap.nbc_news
                            120 -> R.mipmap.usa_today
                            121 -> R.mipmap.bloomberg
                            122 ->  R.mipmap.ic_google
                            123 -> R.mipmap.dropbox
                            124 -> R.mipmap.evernote
                            125 -> R.mipmap.slack
                            126 ->  R.mipmap.chatgpt
                            127 ->  R.mipmap.ic_bing
                            128 -> R.mipmap.reddit
                            129 -> R.mipmap.buzzfeed
                            130 -> R.mipmap.the_onion
                            131 -> R.mipmap.imdb
                            132 -> R.mipmap.ic_spotify
                            133 -> R.mipmap.apple_music
                            134 -> R.mipmap.pandora
                            135 -> R.mipmap.soundcloud
                            136 -> R.mipmap.amazon
                            137 -> R.mipmap.ebay
                            138 -> R.mipmap.walmart
                            139 -> R.mipmap.etsy
                            140 -> R.mipmap.target
                            141 -> R.mipmap.best_buy
                            142 -> R.mipmap.costco
                            143 -> R.mipmap.ic_newsegg
                            144 -> R.mipmap.macy_s
                            145 -> R.mipmap.espn
                            146 ->  R.mipmap.ic_nfl
                            147 ->  R.mipmap.ic_nba
                            148 -> R.mipmap.mlb
                            149 -> R.mipmap.tripadvisor
                            150 -> R.mipmap.expedia
                            151 -> R.mipmap.airbnb
                            152 -> R.mipmap.booking
                            153 -> R.mipmap.webmd
                            154 -> R.mipmap.healthline
                            155 -> R.mipmap.mayo_clinic
                            156 -> R.mipmap.myfitnesspal
                            else ->  R.mipmap.ic_net_ball
                        }
                        // Same handle setup as the lower code range, but with its own pair of
                        // haptic callback objects.
                        val imageModifier = with(reorderableItem) { Modifier.size(70.dp).longPressDraggableHandle(onDragStarted = HomeHapticOffset3(view), onDragStopped = HomeHapticClick4(view)) }

                        Image(painter = painterResource(id = rId), contentDescription = "Reorder", modifier = imageModifier)
                    }
                    // Reached only when mLogoRes is exactly 0, since positive values were taken by
                    // the two branches above.
                    mLogoRes >= 0 -> {
                        // A 0 code with an empty iconURL has nothing to load, so it falls back to
                        // the bundled ic_net_ball image.
                        if (bean.iconURL.isNotEmpty()) {

                            // align(Alignment.Center) comes from the enclosing Box's scope; the
                            // drag handle is applied before background, padding and border, so the
                            // whole 70dp square responds to the long press.
                            val imageModifier = with(reorderableItem) { Modifier
                                .height(70.dp)
                                .align(Alignment.Center)
                                .width(70.dp).longPressDraggableHandle(onDragStarted = HomeHapticOffset5(view), onDragStopped = HomeHapticClick6(view)) }

                            // The 5dp padding comes before the border, so the 1dp rounded border
                            // is drawn around the inner 60dp area instead of the outer edge.
                            Box(
                                modifier = imageModifier
                                    .background(
                                        color = Color.Transparent,
                                        shape = RoundedCornerShape(15.dp)
                                    )
                                    .padding(5.dp)
                                    .border(1.dp, colorResource(id = R.color.c_2e2e2e), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.TopStart
                            ) {

                                // Draws the image for bean's icon URL inside the bordered box,
                                // clipped to nothing beyond the Box's own bounds.
                                HomeComposables.imageGlide(bean)
                            }
                        }else {
                            // Keeps the same 70dp size and drag handle as the URL tile, so tiles
                            // with and without a loadable icon line up and can both be reordered.
                            Image(
                                painter = painterResource(id = R.mipmap.ic_net_ball),
                                contentDescription = "Reorder",
                                modifier = with(reorderableItem) { Modifier
                                    .height(70.dp)
                                    .width(70.dp).longPressDraggableHandle(onDragStarted = HomeHapticOffset8(view), onDragStopped = HomeHapticClick9(view)) }
                            )
                        }
                    }
                    else -> {
                        // Negative mLogoRes values land here and get the default image with the
                        // same drag handle as every other branch.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_net_ball),
                            contentDescription = "Reorder",
                            modifier = with(reorderableItem) { Modifier
                                .height(70.dp)
                                .width(70.dp).longPressDraggableHandle(onDragStarted = HomeHapticOffset8(view), onDragStopped = HomeHapticClick9(view)) }
                        )
                    }
                }

                // Reading showDeleteBtn.value during composition makes the badge appear or vanish
                // when that state changes; only beans whose direction is 4 can ever show it.
                if (showDeleteBtn.value && bean.direction == 4) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_delete_circle),
                        contentDescription = "delete",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(onClick = HomeDeleteItem10(index, mViewModel, list))
                            .align(Alignment.TopEnd)
                    )
                }
            }
            // The label is limited to one line at 12sp, with 8dp of horizontal padding that keeps
            // it off the column edges.
            Text(text = bean.mBookText, modifier = Modifier.padding(horizontal = 8.dp), color = colorResource(id = R.color.c_2e2e2e), fontSize = 12.sp, maxLines = 1)

        }
    }
}

/*
 * Builds a Compose screen with a back/title bar, a horizontal strip of category items and a
 * vertical bookmark list, both fed from the same viewModel.bookMarks list. InitBody gets the
 * BookMarksStoreViewModel and collects its search query state. Each time the vertical list's first
 * visible index changes, it passes that index and the current search state to the view model.
 * BookmarkRow draws bookmarks side by side as cards, shaded and given an add or delete icon by
 * checking each one against the collected urlExistsState. CategoryChip is a standalone label whose
 * colour and weight follow a selected flag.
 */
package com.cyladex.quickdlbrowser.browser

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import theme.AppTextStyle

class BookMarksStoreActivity : BaseStatusActivity() {

    /**
     * super.onCreate runs before setContent, so whatever BaseStatusActivity sets up is in place
     * before InitBody is first composed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InitBody()
        }
    }
    
    /**
     * Overrides the base class's InitBody, and onCreate also sets it directly as the activity's
     * whole content.
     */
    @Composable
    override fun InitBody() {
        // Under this activity's setContent, viewModel() resolves against the activity's
        // ViewModelStore, so later viewModel() calls in the same tree get this same instance.
        val viewModel: BookMarksStoreViewModel = viewModel()
        // The scope is tied to this composition and is cancelled when InitBody leaves it; it is
        // handed to the row items so their coroutines follow that lifetime.
        val coroutineScope = rememberCoroutineScope()
        
        // 使用StateFlow收集搜索查询状态
        val searchState by viewModel.searchQueryState.collectAsState()
        
        // The same list object feeds both the category row and the bookmark column below.
        val hotSites = viewModel.bookMarks

        val recomposeScope = currentRecomposeScope
        
        // The column and the row each keep their own scroll state, and both are passed to
        // bookmarkRowItems.
        val hotSitesListState = rememberLazyListState()
        val hotRecommendListState = rememberLazyListState()
        
        // Keep the selected category in sync with the scroll position of the list
        LaunchedEffect(hotSitesListState.firstVisibleItemIndex) {
            // The effect is keyed only on the index, so a new searchState alone does not rerun it;
            // it uses the value read at the last restart. Scrolling from index 0 to 3 cancels and
            // relaunches the call at 1, 2 and 3.
            viewModel.initSearchFlowWithWrapper(hotSitesListState.firstVisibleItemIndex, searchState)
        }
        
        // The Column has no size modifier; the LazyColumn's fillMaxSize gives the list whatever
        // height is left below the title and chips.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title Bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_back_black),
                    contentDescription = "Back",
                    modifier = Modifier.clickable {
                        // The back arrow routes through onBackPressed, the same path as the system
                        // back action.
                        onBackPressed()
                    }
                )
                Text(
                    text = "Bookmark Store",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    style = AppTextStyle
                )
            }
            
            // Category chips
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                state = hotRecommendListState,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Receives the activity, both list states and the composition scope; which items
                // are emitted is decided inside bookmarkRowItems.
                bookmarkRowItems(
                    bookmarks = hotSites,
                    activity = this@BookMarksStoreActivity,
                    searchState = searchState,
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    hotRecommendListState = hotRecommendListState,
                    hotSitesListState = hotSitesListState
                )
            }
            
            // Bookmark list
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                state = hotSitesListState,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Only the bookmark list and the activity are passed; the column's own state is
                // read by the LaunchedEffect above.
                bookmarkColumnItems(hotSites, this@BookMarksStoreActivity)
            }
        }
    }
    
    @Composable
    fun BookmarkRow(bookmarks: List<HomeBookBean>) {
        // If there's only one bookmark, add an empty placeholder HomeBookBean to balance alignment
        val actualBookmarks = if (bookmarks.size == 1) {
            // With one bookmark, each cell's weight(1f) then gives the real card half the row
            // instead of all of it. Two or more bookmarks pass through unchanged, and an empty
            // list yields an empty row.
            listOf(
                bookmarks[0],
                HomeBookBean(mBookText = "", mBookUrl = "", direction = -1)
            )
        } else {
            bookmarks
        }
        
        val viewModel: BookMarksStoreViewModel = viewModel()
        // HomeViewModel is resolved from the same owner and is only used by the add/delete action.
        val homeViewModel: HomeViewModel = viewModel()
        
        // 使用StateFlow收集URL存在状态
        val urlExistsState by viewModel.urlExistsState.collectAsState()
        
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Every cell gets weight(1f), so n entries each take 1/n of the width; three bookmarks
            // get a third each.
            actualBookmarks.forEach {
                // Use weight to make each item occupy half width
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // direction == -1 marks the padding entry made above; it draws an empty box
                    // instead of a card.
                    if (it.direction != -1) {
                        // Keying remember on urlExistsState builds a fresh derivedStateOf on each
                        // emission, so the check is redone for the new state.
                        val isBookmarkExists = remember(it.mBookUrl, urlExistsState) { 
                            derivedStateOf { 
                                bookmarkExistsCheck(it, urlExistsState)
                            }
                        }
                        
                        Column(
                            modifier = Modifier.padding(horizontal = 8.dp).clickable {
                                // The whole card is clickable; the add/delete icon drawn later in
                                // the same Box lies on top and takes its own clicks.
                                bookmarkClickAction(this@BookMarksStoreActivity, it)
                            },
                            horizontalAlignment  = Alignment.CenterHorizontally,
                            verticalArrangement= Arrangement.Top
                        ) {
                            // The card is fixed at 158x60 dp. Shadow comes before padding, so the
                            // background sits 1 dp in from the shadow's end and bottom edges.
                            Box(
                                modifier = Modifier
                                    .size(158.dp, 60.dp)
                                    .shadow(4.dp, RoundedCornerShape(14.dp), spotColor = Color(0x1A000000))
                                    .padding(end = 1.dp, bottom = 1.dp)
                                    .background(
                                        if (isBookmarkExists.value) colorResource(R.color.c_f6f7fb) else colorResource(
                                            R.color.white
                                        ),
                                        RoundedCornerShape(14.dp)
                                    )
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // The 36 dp icon box is clipped to 8 dp corners; the network
                                    // image's 12 dp start padding leaves it 24 dp wide by 36 dp
                                    // tall, scaled with Fit.
                                    Box(
                                        modifier = Modifier
                                            .size(36.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                    ) {
                                        // An empty iconURL skips loading entirely; otherwise
                                        // ic_net_ball is also the placeholder and error image, so
                                        // the look only differs once a load succeeds.
                                        if (it.iconURL.isNotEmpty()) {
                                            AsyncImage(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .padding(start = 12.dp),
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(it.iconURL)
                                                    .crossfade(true)
                                                    .build(),
                                                contentDescription = it.mBookText,
                                                contentScale = ContentScale.Fit,
                                                placeholder = painterResource(id = R.mipmap.ic_net_ball),
                                                error = painterResource(id = R.mipmap.ic_net_ball),
                                                onSuccess = EmptyConsumer
                                            )
                                        } else {
                                            Image(
                                                modifier = Modifier.fillMaxSize(),
                                                painter = painterResource(id = R.mipmap.ic_net_ball),
                                                contentDescription = it.mBookText,
                                            )
                                        }
                                    }
                                    Text(
                                        text = it.mBookText,
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        color = if (isBookmarkExists.value) colorResource(R.color.c_bfc2c9) else colorResource(
                                            R.color.c_2e2e2e
                                        ),
                                        maxLines = 1,
                                        style = AppTextStyle
                                    )
                                }
                            }
                        }
                        
                        // Add/Delete button with click handler
                        Image(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clickable {
                                    // The State object itself is passed rather than its value, so
                                    // the action sees the existence flag current at click time.
                                    bookmarkDeleteAction(this@BookMarksStoreActivity, it, homeViewModel, isBookmarkExists, viewModel)
                                }
                                .padding(end = 12.dp),
                            painter = (if(isBookmarkExists.value) painterResource(R.mipmap.ic_book_delete) else painterResource(R.mipmap.ic_book_add)),
                            contentDescription = if(isBookmarkExists.value) "Delete" else "Add"
                        )
                    } else {
                        // The placeholder keeps the card's 158x60 size so the row height and split
                        // match a full row.
                        Box(
                            modifier = Modifier
                                .size(158.dp, 60.dp)
                                .padding(horizontal = 8.dp)
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Shows light grey E0E0E0 with bold text when selected, white with normal text otherwise;
     * onClick is attached to the whole Surface.
     */
    @Composable
    fun CategoryChip(
        text: String,
        isSelected: Boolean,
        onClick: () -> Unit) {
        Surface(
            modifier = Modifier
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(16.dp),
            color = if (isSelected) Color(0xFFE0E0E0) else Color.White
        ) {
            Text(
                text = text,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
    
}
